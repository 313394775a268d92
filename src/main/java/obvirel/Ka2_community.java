/*
 * Shows forum posts in a pull-to-refresh list for the signed-in user, asking the server for
 * numbered pages and adding each reply to main, which the adapter renders. onStart opens the
 * registration screen when there is no user id, and otherwise reloads page 1. A pull-up raises
 * page and fetches the next page, while a pull-down only starts the delayed GetDataTask. Server
 * replies go through MyPost before they touch the lists and views, and the one progress dialog
 * made in initview is shown for each request and dismissed on reply or error. page, mCurIndex,
 * mIsStart, main and mListItems are shared across these callbacks.
 */
package obvirel;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.yiqi_kaluo.Luntan_xietiezi_Activity;
import com.example.yiqi_kaluo.R;
import com.example.yiqi_kaluo.Tieziguanli_Activity;
import com.example.yiqi_kaluo.Zhuce_Activity;
import com.example.yiqi_kaluo.adapter.Luntan_Adapter;
import com.example.yiqi_kaluo.entity.Luntantiezi;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Luntantiezi1;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.ui.PullToRefreshBase;
import com.example.yiqi_kaluo.ui.PullToRefreshListView;
import com.example.yiqi_kaluo.util.BaseFragment;
import com.example.yiqi_kaluo.util.ProgressDialog;
import com.example.yiqi_kaluo.util.ValidateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

/**
 * Forum post list. Pages come from the server into main, and the adapter and the click toast use
 * main; mListItems is a separate list used by the refresh task.
 */
public class Ka2_community extends BaseFragment {

	private PullToRefreshListView mPullListView;
	private ListView mListView;
	private Luntan_Adapter mAdapter; // 适配器

	private ProgressDialog dialog;
	private LinkedList<Luntantiezi> mListItems; // 绑定要显示的List

	/**
	 * Page size, used both for the slice size in GetDataTask and for the page offset in getPosts.
	 */
	private static final int mLoadDataCount = 10; // 每次加载更多时读取数据的条数
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private boolean mIsStart = true; // 是否为开头的标志
	private int page = 1;
	private LinearLayout woyaofabutiezi,luntanguanli;
	private ArrayList<Luntantiezi> main=new ArrayList<Luntantiezi>();
	private int mCurIndex=0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ka2_communit_log, container, false);
		initview(rootView);

		Click();
		
		mListItems = new LinkedList<Luntantiezi>();
		mListView=mPullListView.getRefreshableView();
		mPullListView.setPullLoadEnabled(false);// 隐藏底部的加载更多
		mPullListView.setScrollLoadEnabled(true);// 滚动到底自动加载
		// The adapter holds main itself, so each notifyDataSetChanged call shows whatever main
		// contains at that moment, not mListItems.
		mAdapter = new Luntan_Adapter(getActivity(),main,getActivity(),getUserId(),this);

		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				// Looks up by position in main, which is what the list shows.
				String text = main.get(position) + ", index = " + (position + 1);
				Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
			}
		});

		mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				// 这里的代码就是当你刷新时干的事情
				mIsStart = true;
				new GetDataTask().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				// 这里的代码就是当你上拉动的时候干的事情
				mIsStart = false;
				// The task reads main about three seconds later, so its slice includes the new
				// page only if the getPosts reply has been posted by then. page is raised before
				// the request so that it asks for the next page number.
				new GetDataTask().execute();
				page++;
				getPosts(page);			}
		});
		
		return rootView;
	}
	

	

	@Override
	public void onStart() {
		super.onStart();
		if (ValidateUtil.isNull(getUserId())) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), Zhuce_Activity.class);
			startActivity(intent);
		} else {
			// Every return to the fragment starts over from page 1, which empties main when the
			// reply arrives.
			page = 1;
			getPosts(page);
		}
	}

	private class GetDataTask extends AsyncTask<Void, Void, ArrayList<Luntantiezi>> {

		@Override
		protected ArrayList<Luntantiezi> doInBackground(Void... params) {
			// 模拟加载任务
			try {
				// The sleep only delays onPostExecute; an interrupt is swallowed and the task
				// still returns.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			// Returns the same list object, so onPostExecute reads main directly rather than a
			// snapshot of it.
			return main;
		}
		

		@Override
		protected void onPostExecute(ArrayList<Luntantiezi> result) {
			boolean hasMoreData=true;
			if (!mIsStart) {
				// Copies the next page-sized slice of main into mListItems. Example: with 25 posts
				// and mCurIndex 20, end becomes 30 and is cut to 25, and hasMoreData turns false,
				// so five items are added and mCurIndex becomes 25; a further pull-up then adds
				// none.
				int start = mCurIndex;
				 int end = mCurIndex + mLoadDataCount;
				 
	             // 判断是否已经全部显示
				 if (end > main.size()) {
					 end = main.size();
					 hasMoreData = false;
				 }
				for (int i=start; i < end; i++) {
					 mListItems.add(main.get(i));
					 }
				Log.e("start====", String.valueOf(start));
				Log.e("end====", String.valueOf(end));
				 mCurIndex = end;
			} else {
				// 刷新后在头部添加一个项
				Luntantiezi v =new Luntantiezi();
				v.setUserName("Added after refresh...");
				mListItems.addFirst(v);
			}
			// Call onRefreshComplete when the list has been refreshed.
			mAdapter.notifyDataSetChanged();
			// Both completions are called, whichever gesture started the task.
			mPullListView.onPullDownRefreshComplete();
			mPullListView.onPullUpRefreshComplete();
			// 设置是否有更多数据的标志
			mPullListView.setHasMoreData(hasMoreData);
			setLastUpdateTime();
			super.onPostExecute(result);
		}
	}

	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// setLastUpdateTime always passes the current time, so the empty result only applies to a
		// caller that passes 0.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	
	private void getPosts(final int page) {
		// The dialog is built in initview during onCreateView, which the fragment lifecycle runs
		// before onStart and before any pull.
		dialog.show();
		// The page number is sent as a decimal string together with the user id; the first two
		// arguments are empty.
		Luntantiezi1 request = new Luntantiezi1("", "",page+"",getUserId());

		new NewSender().send(request, new RequestListener<Luntantiezi>() {
			@Override
			public void onReceived(final BaseResultEntity<Luntantiezi> result, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						if (page==1) {
							// Removing main from itself empties it, so page 1 replaces the list
							// while later pages add to the end.
							main.removeAll(main);
							mPullListView.setHasMoreData(true);
						}
						
						ArrayList<Luntantiezi> zongde=new ArrayList<Luntantiezi>();
						// The cast requires the reply's list to be an ArrayList; the new list
						// created on the line above is thrown away.
						zongde= (ArrayList<Luntantiezi>) result.getRespResult();
						main.addAll(zongde);

						// Example: page 3 gives mCurIndex 20, and mListItems becomes main.subList(0, 20),
						// or all of main when it holds fewer. Page 1 gives 0 and leaves it empty.
						mCurIndex = Math.min((page-1)* mLoadDataCount, main.size());
				
						// mListItems is cleared first so that it is rebuilt as a prefix of main
						// instead of growing with each reply.
						mListItems.clear();
						 mListItems.addAll(main.subList(0, mCurIndex));
						mAdapter.notifyDataSetChanged();

					}
				});
			}
			@Override
			public void onError(final Exception exception, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						// On failure only the dialog closes; main stays as it was, and page keeps
						// any value a pull-up raised it to.
						dialog.dismiss();
					}
				});
			}

		});

	}

	
	public void getPostsReBack() {
		// Sends the same request as getPosts for page 1, but the callback reads the page field
		// when the reply arrives, does not clamp mCurIndex, and adds to mListItems without
		// clearing it. While page is still 1, mCurIndex is 0 and nothing is added.
		page = 1;
		dialog.show();
		Luntantiezi1 request = new Luntantiezi1("", "",page+"",getUserId());

		new NewSender().send(request, new RequestListener<Luntantiezi>() {
			@Override
			public void onReceived(final BaseResultEntity<Luntantiezi> result, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						if (page==1) {
							main.removeAll(main);
							mPullListView.setHasMoreData(true);
						}
						
						ArrayList<Luntantiezi> zongde=new ArrayList<Luntantiezi>();
						zongde= (ArrayList<Luntantiezi>) result.getRespResult();
						main.addAll(zongde);
						Log.e("main长度", String.valueOf(main.size()));
						mCurIndex = (page-1)* mLoadDataCount;
						 mListItems.addAll(main.subList(0, mCurIndex));
						mAdapter.notifyDataSetChanged();

					}
				});
			}
			@Override
			public void onError(final Exception exception, IRequest<?> message) {
				MyPost.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				});
			}

		});

	}
	
	
	
	private void initview(View rootView) {
		woyaofabutiezi=(LinearLayout) rootView.findViewById(R.id.woyaofabutiezi);
		luntanguanli=(LinearLayout) rootView.findViewById(R.id.luntanguanli);
		mPullListView =  (PullToRefreshListView) rootView.findViewById(R.id.luntanlist);
		// Built once, hidden, and reused for every request in this fragment.
		dialog = ProgressDialog.showDialog(getActivity());
	}

	public void Click() {
		woyaofabutiezi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both buttons open their screens only when a user id is present, and otherwise
				// show a login prompt.
				if (ValidateUtil.isNull(getUserId())) {
					showToast("请先登录");
				}else {
				Intent intent=new Intent();
				intent.setClass(getActivity(), Luntan_xietiezi_Activity.class);
				startActivity(intent);
				}
			}
		});
		luntanguanli.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (ValidateUtil.isNull(getUserId())) {
					showToast("请先登录");
				}else {
					Intent intent=new Intent();
					intent.setClass(getActivity(), Tieziguanli_Activity.class);
					startActivity(intent);
				}
			}
		});
	}

}
