package zd.com.utils;

import java.nio.charset.Charset;

/**
 * Hex text and bytes of the board's frames. A byte is written as two upper-case hex digits
 * followed by a space, as in Constance.
 */
public class To16Utils {

    //"FF FF 10 "-->字节数组，空格忽略
    public static byte[] hexStringToBytes(String hexString) {
        String hex = hexString.replace(" ", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    //字节数组-->"FF FF 10 "
    public static String bytesToHex(byte[] bytes, int off, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = off; i < off + len; i++) {
            sb.append(String.format("%02X ", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    //字符串-->" 41 42"
    public static String str2HexStr(String str) {
        StringBuilder sb = new StringBuilder();
        for (byte b : str.getBytes(Charset.forName("UTF-8"))) {
            sb.append(String.format(" %02X", b & 0xFF));
        }
        return sb.toString();
    }

    //CRC-16/Modbus，低位在前：" 1A FC "
    public static String Make_CRC(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return String.format(" %02X %02X ", crc & 0xFF, crc >> 8);
    }

    //IP查询回复：FF FF FF FF 03 01 70，四个寄存器各一段IP，再CRC
    public static String getIP(String reply) {
        String data = reply.replace(" ", "");
        StringBuilder ip = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            ip.append(i == 0 ? "" : ".").append(Integer.parseInt(data.substring(16 + 4 * i, 18 + 4 * i), 16));
        }
        return ip.toString();
    }

    //两个字节，补码："00 96 "
    public static String int10To16(int num) {
        return String.format("%02X %02X ", (num >> 8) & 0xFF, num & 0xFF);
    }

    //一个字节，补码："FB"
    public static String int10To16_2(int num) {
        return String.format("%02X", num & 0xFF);
    }
}
