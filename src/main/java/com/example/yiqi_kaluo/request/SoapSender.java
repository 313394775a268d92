package com.example.yiqi_kaluo.request;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.ksoap2.transport.HttpTransportSE;

public final class SoapSender {

    static final String TAG = SoapSender.class.getSimpleName();

    /**
     * 调用的方法名称
     */
    private String funname;
    /**
     * WebService服务器地址
     ***/
    private String connectionAddr;
    /**
     * WebServices调用者
     **/
    private HttpTransportSE ht;
    /**
     * .net开发的网络
     ***/
    private boolean dotNet = true;

    public SoapSender(String funname, String connectionAddr) throws IOException {
        this.funname = funname;
        this.setConnectionProperites(connectionAddr);
        ht = new MyHttpTransportSE(this.connectionAddr, 30000);

    }

    /**
     * 配置连接地址（加上 http:// 前缀）
     */
    public void setConnectionProperites(String connectionAddr) {
        this.connectionAddr = "http://" + connectionAddr;

    }

    /**
     * 添加请求参数（当前为空实现）
     */
    public void addProperty(String name, Object val) {

    }

    public HttpTransportSE getHttpTransportSE() {
        return ht;
    }

    public boolean cancel() {
        if (ht != null) {
            ht.reset();
            return true;
        }
        return false;
    }

    public void setParemeters(LinkedHashMap<String, Object> pramas) {
        if (pramas == null || pramas.size() == 0) {
            return;
        }
        Iterator<String> loPramasKey = pramas.keySet().iterator();
        String lsKey = "";
        while (loPramasKey.hasNext()) {
            lsKey = loPramasKey.next();
            Object value = pramas.get(lsKey);
            // Entries with null values are dropped; the rest are forwarded in the map's insertion
            // order.
            if (value != null) {
                this.addProperty(lsKey, value);
            }

        }
    }
}
