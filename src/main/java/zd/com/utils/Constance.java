/*
 * Holds the command and query frames the app sends to the toilet sub-board. Each frame is written
 * as hex text, with bytes separated by single spaces and a trailing space. SocketUtil.sendMsg
 * converts such a string to bytes with To16Utils.hexStringToBytes before writing it to the socket.
 * The fields are public static but not final, so any class can read them, and any class could also
 * reassign them at runtime.
 */
package zd.com.utils;

public class Constance {
    //快速运行一键清洗操作命令
    public static String TunXi = "FF FF FF FF 10 01 08 00 03 1A FC ";//吞洗
    /**
     * Every frame in this one-key block is eleven bytes long, and the frames differ only in their
     * last three bytes. A new command added here should keep that length.
     */
    public static String FuXi = "FF FF FF FF 10 01 08 00 02 DB 3C ";//伏洗
    public static String HongGan = "FF FF FF FF 10 01 08 00 01 9B 3D ";//烘干
    public static String WaterPower_Add = "FF FF FF FF 10 01 08 00 04 5B 3E ";//水力+
    public static String WaterPower_Reduce = "FF FF FF FF 10 01 08 00 08 5B 3B ";//水力-
    public static String GuanWei_Add = "FF FF FF FF 10 01 08 00 05 9A FE ";//管位+
    public static String GuanWei_Reduce = "FF FF FF FF 10 01 08 00 06 DA FF ";//管位-
    /**
     * Sent on its own to halt whatever operation is running.
     */
    public static String Stop = "FF FF FF FF 10 01 08 00 80 5B 5D ";//停止
    public static String SitTemperature = "FF FF FF FF 10 01 08 00 10 5B 31 ";//坐圈温度
    public static String WindTemperature = "FF FF FF FF 10 01 08 00 0F 1A F9 ";//暖风温度
    public static String WaterTemperature = "FF FF FF FF 10 01 08 00 0E DB 39 ";//清洗水温
    public static String YeDeng = "FF FF FF FF 10 01 08 00 0D 9B 38 ";//夜灯
    public static String TongXi = "FF FF FF FF 10 01 08 00 07 1B 3F ";//童洗
    public static String JieDian = "FF FF FF FF 10 01 08 00 1D 9A F4 ";//节电
    public static String AutoClean = "FF FF FF FF 10 01 08 00 17 1A F3 ";//自动清洗
    public static String HandClean = "FF FF FF FF 10 01 08 00 11 9A F1 ";//手动清洗
    public static String QuanChong = "FF FF FF FF 10 01 08 00 0A DA FA ";//全冲
    public static String BanChong = "FF FF FF FF 10 01 08 00 0C 5A F8 ";//半冲
    public static String ZuoGai = "FF FF FF FF 10 01 08 00 09 9A FB ";//坐盖
    public static String ZuoQuan = "FF FF FF FF 10 01 08 00 0B 1B 3A ";//坐圈
    public static String AnMo = "FF FF FF FF 10 01 08 00 13 1B 30 ";//按摩
    public static String ConfigureWifi = "FF FF FF FF 10 01 08 00 20 5B 25 ";//配置wifi
    //工位功能指令 上位机-->子板的控制指令
    public static String WATER_0 = "FF FF FF FF 10 00 00 00 04 DB ";//清洗水温 0度
    /**
     * The setting frames in this block are ten bytes long, one shorter than the one-key frames
     * above. A new level should copy its layout from this block, not from the one above.
     */
    public static String WATER_32 = "FF FF FF FF 10 00 00 01 C5 1B ";//清洗水温 32度
    public static String WATER_35 = "FF FF FF FF 10 00 00 02 85 1A ";//清洗水温 35度
    public static String WATER_38 = "FF FF FF FF 10 00 00 03 44 DA ";//清洗水温 38度
    /**
     * Seat temperature has four levels, 0, 32, 35 and 38 degrees, matching the water temperature
     * set.
     */
    public static String SEAT_0 = "FF FF FF FF 10 00 01 00 05 4B ";//坐圈温度 0度
    public static String SEAT_32 = "FF FF FF FF 10 00 01 01 C4 8B ";//坐圈温度 32度
    public static String SEAT_35 = "FF FF FF FF 10 00 01 02 84 8A ";//坐圈温度 35度
    public static String SEAT_38 = "FF FF FF FF 10 00 01 03 45 4A ";//坐圈温度 38度
    /**
     * Warm-air levels run 0, 38, 48 and 58 degrees, which differs from the water and seat sets.
     */
    public static String WIND_0 = "FF FF FF FF 10 00 02 00 05 BB ";//暖风温度 0度
    public static String WIND_38 = "FF FF FF FF 10 00 02 01 C4 7B ";//暖风温度 38度
    public static String WIND_48 = "FF FF FF FF 10 00 02 02 84 7A ";//暖风温度 48度
    public static String WIND_58 = "FF FF FF FF 10 00 02 03 45 BA ";//暖风温度 58度
    /**
     * Water pressure and nozzle position each have five levels, while the temperatures have four.
     */
    public static String WATERPOWER_1 = "FF FF FF FF 10 00 03 00 04 2B ";//水力档位 1档
    public static String WATERPOWER_2 = "FF FF FF FF 10 00 03 01 C5 EB ";//水力档位 2档
    public static String WATERPOWER_3 = "FF FF FF FF 10 00 03 02 85 EA ";//水力档位 3档
    public static String WATERPOWER_4 = "FF FF FF FF 10 00 03 03 44 2A ";//水力档位 4档
    public static String WATERPOWER_5 = "FF FF FF FF 10 00 03 04 05 E8 ";//水力档位 5档
    public static String GUANWEI_1 = "FF FF FF FF 10 00 04 00 06 1B ";//管位 1档
    public static String GUANWEI_2 = "FF FF FF FF 10 00 04 01 C7 DB ";//管位 2档
    public static String GUANWEI_3 = "FF FF FF FF 10 00 04 02 87 DA ";//管位 3档
    public static String GUANWEI_4 = "FF FF FF FF 10 00 04 03 46 1A ";//管位 4档
    public static String GUANWEI_5 = "FF FF FF FF 10 00 04 04 07 D8 ";//管位 5档
    /**
     * These two one-key cleaning frames sit in the setting block but use the eleven-byte layout of
     * the one-key commands above.
     */
    public static String ONEKEYCLEAN = "FF FF FF FF 10 01 08 00 21 9A E5 ";//马桶1键清洗
    public static String ONEKEYCLEAN_WOMAN = "FF FF FF FF 10 01 08 00 22 DA E4 ";//美液1键清洗
    //温度传感器查询
    public static String Query_SitTemperature = "FF FF FF FF 03 00 01 00 01 CF 00 ";//坐圈温度
    /**
     * The query frames are eleven bytes long. Their replies arrive through SocketUtil.receiveMsg
     * as hex text.
     */
    public static String Query_WindTemperature = "FF FF FF FF 03 00 02 00 01 3F 00 ";//暖风温度
    public static String Query_WaterTemperature = "FF FF FF FF 03 00 00 00 01 9E C0 ";//清洗水温
    //进水水压查询
    public static String Query_WaterPower = "FF FF FF FF 03 00 03 00 01 6E C0 ";//水力大小
    //其他工位状态查询
    public static String Query_GuanWei = "FF FF FF FF 03 00 04 00 01 DF 01 ";//管位状态
    public static String Query_IP = "FF FF FF FF 03 01 70 00 04 5E E4 ";//IP查询   子板tcp/ip模式下使用
    /**
     * Asks for all temperature sensors in one request, instead of sending the three single queries
     * above.
     */
    public static String Query_ALL = "FF FF FF FF 03 00 00 00 0C 5F 05 ";//查询所有温度传感器

    //机器信息查询 查询出来的字符串为（（FETCH_CODEXXX）（型号代号）），根据代号来给型号
    public static String Query_MACHINEINFO = "FF FF FF FF 03 01 00 00 04 5F 3F ";
    //故障状态查询
    public static String Query_ERROR = "FF FF FF FF 03 00 0A 00 02 FE C3 ";
    //子板链接状态查询
    public static String Query_CONNECT = "FF FF FF FF 03 02 00 00 01 9F 78 ";
    //清洗中查询
    public static String Query_STATE_CLEAN="FF FF FF FF 03 01 09 00 01 4F 3E ";

}
