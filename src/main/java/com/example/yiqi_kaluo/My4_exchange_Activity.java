/*
 * Screen that drops the title bar, inflates my4_exchange_log, and binds two labels, an input field
 * and two buttons. It wires the back label to close the screen, and initview has to run before
 * Click because Click attaches to the bound field.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class My4_exchange_Activity extends Activity{
	private TextView tvfanhuih,tvbingfenshuliang;
	private EditText tvchuruchonghuanjifenshu;
	private Button btqueding,btqvxiao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// This call comes after super.onCreate but still before setContentView, and Android
		// accepts window features only up to setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my4_exchange_log);
		initview();
		Click();
	}
	private void initview(){
		tvfanhuih = (TextView)findViewById(R.id.tvfanhuih);
		tvchuruchonghuanjifenshu = (EditText)findViewById(R.id.tvchuruchonghuanjifenshu);
		tvbingfenshuliang = (TextView)findViewById(R.id.tvbingfenshuliang);
		btqueding = (Button)findViewById(R.id.btqueding);
		btqvxiao = (Button)findViewById(R.id.btqvxiao);
	}
	public void Click(){
		tvfanhuih.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				My4_exchange_Activity.this.finish();
			}
			
		});
	}
}
