/*
 * Holds the saved device list as parsed from JSON. WifiActivity.isSame fills it with
 * JsonParse.getResult from the "data_matong" preference, then compares each entry's emu value with
 * the scanned SSIDs. Every field of a device entry is a string with its own getter and setter.
 */
package zd.com.utils;

import java.util.List;

public class Data_Info {

    /**
     * Null until setData or the parser assigns it; getData hands back this same list object, so
     * edits made through it change this instance.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One saved device; its emu value is matched exactly against a Wi-Fi SSID when filtering scan
     * results.
     */
    public static class DataBean {
        private String IP;//IP地址
        private String palace;//设备位置
        private String jixing;//机型
        private String emu;//EMU编号
        private String Machine_info;//型号代号
        private String wifi;//WIFI名称

        public String getWifi() {
            return wifi;
        }

        public void setWifi(String wifi) {
            this.wifi = wifi;
        }

        public String getIP() {
            return IP;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public String getPalace() {
            return palace;
        }

        public void setPalace(String palace) {
            this.palace = palace;
        }

        public String getJixing() {
            return jixing;
        }

        public void setJixing(String jixing) {
            this.jixing = jixing;
        }

        public String getEmu() {
            return emu;
        }

        public void setEmu(String emu) {
            this.emu = emu;
        }

        public String getMachine_info() {
            return Machine_info;
        }

        public void setMachine_info(String machine_info) {
            Machine_info = machine_info;
        }
    }
}
