/*
 * Collects an account and a real name, sends them to the server as a new payment account, and then
 * moves the user on to the next screen. onCreate binds views in initialize and wires listeners in
 * click. The confirm listener validates both fields, fires zhifuzhanghaoxingming asynchronously,
 * and right away picks the next activity from the stored password id. The server's reply is
 * handled later through MyPost.post. On success, the reply's message is written into the
 * "Yiqi_KaLuo" preferences under "zfbid".
 */
package com.example.yiqi_kaluo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiqi_kaluo.entity.Er_zengjiazhifubaozhanghao;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Er_1zengjiazhifubaozhanghaohemima;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;

public class Xin_2zengjiazhifuzhanghang_Activity extends BaseActivity {


    private TextView zengjiazhanghao_fanhui;
    private EditText zhifubao_zhanghao;
    private EditText zhenshixingming;
    private LinearLayout queding;
    private String MIMA = "";
    private String ZH;
    private String XM;
    private Er_zengjiazhifubaozhanghao zjzhifubao;
    private SharedPreferences zhifubao_hao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because a window feature cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xin_2zengjiazhifuzhanghao_log);
        // This is the same preferences file the payment-password screen writes to. It is kept in a
        // field so the network callback can write to it later.
        zhifubao_hao = getSharedPreferences("Yiqi_KaLuo", MODE_PRIVATE);
        initialize();
        click();

        ZH = zhifubao_zhanghao.getText().toString();
        XM = zhenshixingming.getText().toString();
    }

    private void initialize() {
        zengjiazhanghao_fanhui = (TextView) findViewById(R.id.zengjiazhanghao_fanhui);
        zhifubao_zhanghao = (EditText) findViewById(R.id.zhifubao_zhanghao);
        zhenshixingming = (EditText) findViewById(R.id.zhenshixingming);
        queding = (LinearLayout) findViewById(R.id.queding);
    }

    private void click() {
        // 返回
        zengjiazhanghao_fanhui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 确定
        queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The fields are checked in order, account first, so with both empty only the
                // account toast appears. The request is sent only when both pass
                // ValidateUtil.isNull.
                if (ValidateUtil.isNull(zhifubao_zhanghao.getText().toString())) {
                    showToast("账号不能为空");
                } else if (ValidateUtil.isNull(zhenshixingming.getText().toString())) {
                    showToast("姓名");
                } else {

                    zhifuzhanghaoxingming();
                    Intent intent = new Intent();
                    // This runs right after the request is queued, not after its reply, so the
                    // choice uses whatever getZfb_mimaId returns at this moment. An empty value
                    // sends the user to set a payment password; otherwise they go straight to
                    // Xin_7yuertixian_Activity.
                    if (ValidateUtil.isNull(getZfb_mimaId())) {
                        intent.setClass(Xin_2zengjiazhifuzhanghang_Activity.this, Xin_5shezhizhifumima_Activity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(Xin_2zengjiazhifuzhanghang_Activity.this, Xin_7yuertixian_Activity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void zhifuzhanghaoxingming() {
        // The request is built from the current user id, the two field values read at click time,
        // and an empty fourth argument.
        Er_1zengjiazhifubaozhanghaohemima zfzhanghaomima = new Er_1zengjiazhifubaozhanghaohemima(getUserId_2(), zhifubao_zhanghao.getText()
                .toString(), zhenshixingming.getText().toString(), "");

        new NewSender().send(zfzhanghaomima, new RequestListener<Er_zengjiazhifubaozhanghao>() {

            @Override
            public void onReceived(final BaseResultEntity<Er_zengjiazhifubaozhanghao> result, IRequest<?> request) {
                MyPost.post(new Runnable() {
                    @Override
                    public void run() {
                        Er_zengjiazhifubaozhanghao zhifuhm = result.getRespSingResult();
                        // Only a code of "1" counts as success. Any other code shows the server's
                        // message as the error text.
                        if (zhifuhm.getCode().equals("1")) {
                            // Stores the reply's message, not the typed account. commit writes
                            // synchronously before the success toast appears.
                            zhifubao_hao.edit().putString("zfbid", zhifuhm.getMessage()).commit();
                            showToast("账号增加成功");
                        } else {
                            Toast.makeText(getApplicationContext(), zhifuhm.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e, IRequest<?> request) {
                MyPost.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });
    }

}
