/*
 * Takes the payment password for a withdrawal whose account id and amount text arrive as the
 * "ZFBID" and "S" extras. Confirm checks that the password field is not empty, disables itself and
 * sends the withdrawal, while back and cancel both just close the screen. The first entry of the
 * reply supplies the toast text and a code. Code "1" closes the screen, and any other code or an
 * error makes confirm tappable again.
 */
package com.example.yiqi_kaluo;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiqi_kaluo.entity.Er_tixianjin;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Er_1tixianjin;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;

import java.util.ArrayList;

/**
 * @ClassName: Xin_8shuruzhifumima_Activity 
 * @Description: 输入密码
 *
 */
public class Xin_8shuruzhifumima_Activity extends BaseActivity{
	private TextView shezhizhifumima_fanhui_shuru;
	private PasswordInputView2 password_text_shuru;
	private LinearLayout qvxiao_tixian,queding_tixian;
	private String ZFBID;
	private String amountText;
	private ArrayList<Er_tixianjin> tixian=new ArrayList<Er_tixianjin>();
	private double shi=10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xin_8shuruzhifumima_log);
		// Both extras are read once here and sent unchanged. They are null if the screen is
		// started without them.
		ZFBID=getIntent().getStringExtra("ZFBID");
		amountText=getIntent().getStringExtra("S");
		initialize();
		click();
	}
	private void initialize(){
		shezhizhifumima_fanhui_shuru=(TextView) findViewById(R.id.shezhizhifumima_fanhui_shuru);
		password_text_shuru=(PasswordInputView2) findViewById(R.id.password_text_shuru);
		qvxiao_tixian=(LinearLayout) findViewById(R.id.qvxiao_tixian);
		queding_tixian=(LinearLayout) findViewById(R.id.queding_tixian);
	}
	private void click(){
		shezhizhifumima_fanhui_shuru.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Xin_8shuruzhifumima_Activity.this.finish();
			}
		});
		qvxiao_tixian.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Xin_8shuruzhifumima_Activity.this.finish();
			}
		});
		queding_tixian.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ValidateUtil.isNull decides what counts as empty; an empty field shows the
				// prompt and sends nothing.
				if(ValidateUtil.isNull(password_text_shuru.getText().toString())){
					showToast("请输入密码");
				}else{
					// Turned off before the request so a second tap cannot send the same
					// withdrawal again while the first is pending.
					queding_tixian.setClickable(false);
					tiqvxianjin();
				}
				
				
			}
		});
	}
	/**
	 * Sends user id, account id, amount text and password in one request. Confirm takes no tap
	 * until the reply; a successful withdrawal closes the screen.
	 */
	private void tiqvxianjin(){
		// The argument order is user id, account id, amount text, password, taken from this
		// screen's fields at the time of the tap.
		Er_1tixianjin tx=new Er_1tixianjin(getUserId_2(),ZFBID, amountText, password_text_shuru.getText().toString());
		new NewSender().send(tx, new RequestListener<Er_tixianjin>() {

			@Override
			public void onReceived(BaseResultEntity<Er_tixianjin> result,
					IRequest<?> message) {
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
						// The reply is a list, and only index 0 is used for both the message and
						// the code.
						tixian=(ArrayList<Er_tixianjin>) result.getRespResult();
						Er_tixianjin guanli=tixian.get(0);
						showToast(guanli.getMessage());
						// The code is compared as the string "1", so a reply of " 1" or "01"
						// counts as a failure.
						if(guanli.getCode().equals("1")){
							finish();
						}else{
							// Lets the user fix the password and confirm again without leaving the
							// screen.
							queding_tixian.setClickable(true);
						}
						
					}
				});
				
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {

					@Override
					public void run() {
						// The exception text is shown as given; a reply with no rows has none.
						Toast.makeText(getApplicationContext(), e.getMessage() == null ? "失败" : e.getMessage(), Toast.LENGTH_SHORT)
								.show();
						// Re-enabled on errors too, so a network failure does not leave confirm
						// dead.
						queding_tixian.setClickable(true);
						
					}
					
				});
				
			}
		});
	}

}
