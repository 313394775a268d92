/*
 * Shake-to-sign-in screen. A ShakeListener built in onCreate reports a shake, and the handler then
 * animates the two background panels, stops listening, and plays a sound with a vibration pattern.
 * After 2000 ms on mHandler it calls signIn, cancels the vibration and resumes listening. signIn
 * sends the user id from BaseActivity through NewSender, and each callback hands MyPost.post a
 * runnable that dismisses the progress dialog and shows a toast.
 */
package com.example.yiqi_kaluo;

import android.app.Service;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.yiqi_kaluo.ShakeListener.OnShakeListener;
import com.example.yiqi_kaluo.entity.Qiandao;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.Qiandao1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ProgressDialog;

public class Rock_Activity extends BaseActivity{
	private Button mDrawerBtn;
	private ProgressDialog dialog;
	private RelativeLayout mImgUp;
	private RelativeLayout mImgDn;//上下两张背景图片
	private RelativeLayout mTitle;
	Vibrator mVibrator;
	/**
	 * Holds the extra result of the last sign-in whose code was "1", and stays null until such a
	 * sign-in happens.
	 */
	private Qiandao qiandao;
	ShakeListener mShakeListener = null;
	/**
	 * Created with no looper argument while the activity is constructed, so it posts to the main
	 * thread, where the delayed sign-in then touches views and the listener.
	 */
	private Handler mHandler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rock_log);
		//获取震动服务
		mVibrator = (Vibrator) getApplication().getSystemService(
				Service.VIBRATOR_SERVICE);
		
		//初始化界面元素
		mImgUp = (RelativeLayout) findViewById(R.id.shakeImgUp);
		mImgDn = (RelativeLayout) findViewById(R.id.shakeImgDown);
		mTitle = (RelativeLayout) findViewById(R.id.shake_title_bar);
		// signIn shows this dialog on each call, and both request callbacks dismiss it.
		dialog = ProgressDialog.showDialog(this);
		
		//初始化摇晃处理实例
		mShakeListener = new ShakeListener(this);
		
		//设置摇晃实例的监听事件
		mShakeListener.setOnShakeListener(new OnShakeListener() {
			// Listening stops before the 2000 ms wait, so another shake can't start a second
			// animation or queue a second sign-in; run restarts it after signIn has been sent.
			public void onShake() {
				//开始摇晃动画
				startAnim();
				//停止摇晃监听
				mShakeListener.stop();
				//开始晃动震动和摇摆声音
				startVibrato();
				//2秒后签到并恢复摇晃监听
				mHandler.postDelayed(new Runnable() {
					public void run() {
					//签到
						signIn();
						// The vibration pattern lasts 500+200+500+200 = 1400 ms, so it has
						// normally finished by the 2000 ms mark; cancel stops it in case it has
						// not.
						mVibrator.cancel();
						mShakeListener.start();
					}
				}, 2000);
			}
		});
	}
	/**
	 * 摇晃动画方法
	 */
	public void startAnim() {
		// Each panel makes two 1000 ms moves of half its own height, the upper one going up first
		// and the lower one down. The second move is offset by 1000 ms, so the two run back to
		// back for 2000 ms in all, the same span the shake handler waits before signing in.
		TranslateAnimation mytranslateanimup0 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				-0.5f);
		mytranslateanimup0.setDuration(1000);
		TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				+0.5f);
		mytranslateanimup1.setDuration(1000);
		mytranslateanimup1.setStartOffset(1000);
		AnimationSet animup = new AnimationSet(true);
		animup.addAnimation(mytranslateanimup0);//实现组合动画,下面还要实现一次
		animup.addAnimation(mytranslateanimup1);
		mImgUp.startAnimation(animup);
		
		TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				+0.5f);
		mytranslateanimdn0.setDuration(1000);
		TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				-0.5f);
		mytranslateanimdn1.setDuration(1000);
		mytranslateanimdn1.setStartOffset(1000);
		AnimationSet animdn = new AnimationSet(true);
		animdn.addAnimation(mytranslateanimdn0);
		animdn.addAnimation(mytranslateanimdn1);
		mImgDn.startAnimation(animdn);
	}
	public void startVibrato(){
		// A new player is made for each shake; with looping off, the completion callback fires
		// after one play and releases it, so players don't build up across shakes.
		final MediaPlayer player1 = MediaPlayer.create(this, R.raw.awe);
		player1.setLooping(false);
		player1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player1.start();
        //等待500，震动200，等待500，震动200
		mVibrator.vibrate(new long[]{500,200,500,200}, -1);
		
	}
	/**
	 * The View parameter gives this the signature Android requires of an android:onClick handler.
	 */
	public void shake_activity_back(View v) {
		finish();
	}
	
	/**
	 * Plays only the panel animation, with no sound, vibration or sign-in.
	 */
	public void linshi(View v){
		
		startAnim();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A sign-in still waiting for its two seconds is dropped with the screen.
		mHandler.removeCallbacksAndMessages(null);
		if(mShakeListener !=null){
			mShakeListener.stop();
		}
	}
	private void signIn(){
		dialog.show();
		Qiandao1 baodao = new Qiandao1(getUserId_2());
		new NewSender().send(baodao, new RequestListener<Qiandao>() {

			@Override
			public void onReceived(final BaseResultEntity<Qiandao> result, IRequest<?> message) {
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
						dialog.dismiss();
						Qiandao baseEntity = result.getRespSingResult();
						// Success is the string "1" in the code; any other code shows the server's
						// own message instead.
						if (baseEntity.getCode().equals("1")) {
							qiandao = result.getRespOtherResult();
							showToast("签到成功");
						}else {
							Toast.makeText(getApplicationContext(), baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
						}																
					}
				});
			}

			@Override
			public void onError(Exception e, IRequest<?> message) {
				MyPost.post(new Runnable() {
					
					@Override
					public void run() {
						dialog.dismiss();
							Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();																								
					}
				});
			}
		});
	}
}
