/*
 * A fragment of entry buttons: onCreateView inflates the layout, finds seven TextViews and wires
 * them through Click. Six of them start a fixed activity directly through open. The
 * points-exchange entry first sends a user-information request for the current user. It starts its
 * activity only when the reply arrives, passing the single result as the "yh" extra. Click must
 * run after the views are found, because it uses every field.
 */
package obvirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yiqi_kaluo.Binfenshangcheng_Activity;
import com.example.yiqi_kaluo.JiangPin_chonghuan_Activity;
import com.example.yiqi_kaluo.Leyuan_bangzhu_Activity;
import com.example.yiqi_kaluo.Leyuan_jifenchonghuan_Activity;
import com.example.yiqi_kaluo.Leyuan_jifenxiangqing_Activity;
import com.example.yiqi_kaluo.R;
import com.example.yiqi_kaluo.Rock_Activity;
import com.example.yiqi_kaluo.Xin_jifenpaihangbang_Activity;
import com.example.yiqi_kaluo.entity.YHxinxihuoqv;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.YHxinxihuoqv1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseFragment;

/**
 * 积分乐园: 签到、排行榜、商城、奖品兑换记录、积分详情、积分兑换和帮助的入口.
 */
public class My4_paradise_integral extends BaseFragment {

	private TextView qiandao, paihangbang, shangcheng, jiangpin, jifenxiangqing, jifenchonghuan, bangzhu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.my4_paradise_integral_log, container, false);
		qiandao = (TextView) rootView.findViewById(R.id.leyuan_qiandao);
		paihangbang = (TextView) rootView.findViewById(R.id.leyuan_paihangbang);
		shangcheng = (TextView) rootView.findViewById(R.id.leyuan_shangcheng);
		jiangpin = (TextView) rootView.findViewById(R.id.leyuan_jiangpin);
		jifenxiangqing = (TextView) rootView.findViewById(R.id.leyuan_jifenxiangqing);
		jifenchonghuan = (TextView) rootView.findViewById(R.id.leyuan_jifenchonghuan);
		bangzhu = (TextView) rootView.findViewById(R.id.leyuan_bangzhu);
		Click();
		return rootView;
	}

	/**
	 * The target class is captured in the listener, and getActivity is read when the tap happens,
	 * not when the listener is set.
	 */
	private void open(View view, final Class<?> screen) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), screen);
				startActivity(intent);
			}
		});
	}

	public void Click() {
		open(qiandao, Rock_Activity.class);
		open(paihangbang, Xin_jifenpaihangbang_Activity.class);
		open(shangcheng, Binfenshangcheng_Activity.class);
		open(jiangpin, JiangPin_chonghuan_Activity.class);
		open(jifenxiangqing, Leyuan_jifenxiangqing_Activity.class);
		open(bangzhu, Leyuan_bangzhu_Activity.class);
		// 积分兑换需要用户信息"yh", 像My3_of一样先取回
		jifenchonghuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each tap sends its own request, built from getUserId and an empty second
				// argument.
				new NewSender().send(new YHxinxihuoqv1(getUserId(), ""), new RequestListener<YHxinxihuoqv>() {
					@Override
					public void onReceived(final BaseResultEntity<YHxinxihuoqv> result, IRequest<?> request) {
						// Starting the activity is handed to MyPost.post instead of running inside
						// the callback itself; result is final so the Runnable can read it.
						MyPost.post(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent();
								intent.setClass(getActivity(), Leyuan_jifenchonghuan_Activity.class);
								// The reply's single entity travels under the extra key "yh".
								intent.putExtra("yh", result.getRespSingResult());
								startActivity(intent);
							}
						});
					}

					@Override
					public void onError(Exception error, IRequest<?> request) {
					}
				});
			}
		});
	}
}
