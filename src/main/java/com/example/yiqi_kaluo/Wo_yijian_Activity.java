/*
 * Lets the signed-in user type feedback and send it to the server together with getUserId_2(). The
 * submit label checks the text first and only sends a request when ValidateUtil.isNull does not
 * flag it. A successful reply thanks the user and closes the screen; a failed one only shows a
 * toast.
 */
package com.example.yiqi_kaluo;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.YiJian_fankui1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;

public class Wo_yijian_Activity extends BaseActivity {

	private Denglu yijian;// 意见的实体类
	private TextView yijian_fenhui; // 意见返回
	private EditText yijian_neirong; // 意见内容
	private TextView tijiao_yijian; // 提交意见

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title request still comes before setContentView, which is the step it must
		// precede.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wo_yijianxing_log);
		initialize(); // 控件初始化
		click(); // 控件点击事件
	}

	/**
	 * 控件点击事件
	 */
	private void click() {
		// 意见返回
		yijian_fenhui.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View arg0) {
				finish();
			}
		});
		// 提交意见
		tijiao_yijian.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View arg0) {
				// Input flagged as empty never reaches the server; the user gets a prompt asking
				// for feedback instead.
				if (ValidateUtil.isNull(yijian_neirong.getText().toString())) {
					showToast("请提出你的宝贵意见！");
				} else {
					content(); // 意见反馈的服务器请求
				}
			}
		});
	}

	/**
	 * 控件初始化
	 */
	private void initialize() {
		yijian_fenhui = (TextView) findViewById(R.id.yijian_fenhui); // 意见返回
		yijian_neirong = (EditText) findViewById(R.id.yijian_neirong); // 意见内容
		tijiao_yijian = (TextView) findViewById(R.id.tijiao_yijian); // 提交意见
	}

	/**
	 * 意见反馈的服务器请求
	 * */
	private void content() {
		// The text is read again at send time, so the request carries whatever the field holds
		// when submit passes the check.
		YiJian_fankui1 fankui = new YiJian_fankui1(getUserId_2(),
				yijian_neirong.getText().toString());
		new NewSender().send(fankui, new RequestListener<Denglu>() {

			@Override
			public void onReceived(BaseResultEntity<Denglu> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						yijian = result.getRespSingResult();
						showToast("你的意见我们意见接收，感谢你的反馈。");
						finish();
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						// On failure the screen stays open with the text kept, so the user can
						// press submit again.
						showToast("提交失败");
					}
				});
			}
		});
	}
}
