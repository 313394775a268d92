/*
 * Runs the main screen, where a RadioGroup of five footer buttons decides which of five fragments
 * is shown in the content1 FrameLayout. onCreate sets the layout and calls three setup steps in
 * order: initview binds the views and shows tab 0, initlitense attaches the group listener, and
 * getBank requests a bank list into banklist. The listener calls setTabSelection, which hides
 * every fragment already created and then adds the chosen one on first use or shows it again
 * later, so each fragment is built once and kept in its field. Tabs 1, 2 and 3 need a user id from
 * getUserId_2; without one a dialog appears and onefooter is checked again.
 */
package com.example.yiqi_kaluo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.yiqi_kaluo.entity.Shouyeyinghang;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.network.Shouyeyinhang1;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.BaseActivity;
import com.example.yiqi_kaluo.util.ValidateUtil;

import obvirel.Ka2_community;
import obvirel.My3_of;
import obvirel.My4_paradise_integral;
import obvirel.One1_home_page;
import obvirel.Xin_tuku;

import java.util.ArrayList;

/*这是主界面的activity在他的布局文件里面有一个framelayout，每点击一个radiobutton的时候就会创建一个fragment并把
 * 这个fragment放入到framelayout里面去*/
public class Log_Activity extends BaseActivity 
{
	private FrameLayout content1;
	private  RadioGroup group1;
	private  RadioButton onefooter;
	private  RadioButton twofooter;
	private  RadioButton threefooter;
	private  RadioButton jifenleyuan;
	private  RadioButton xin_paizhao;
	/**
	 * Each tab fragment field stays null until setTabSelection first selects that tab; after that
	 * the same instance is hidden and shown, never replaced.
	 */
	private One1_home_page one1_home_page;
	private Ka2_community ka2_community;
	private My4_paradise_integral my4_paradise_integral;
	private My3_of my3_of;
	private Xin_tuku xin_tuku;
	/**
	 * Assigned in initview; setTabSelection uses it, so no tab may be selected before initview
	 * runs.
	 */
	private FragmentManager fragmentManager;
	/**
	 * Stays null until a getBank reply is posted back; only the success path writes it.
	 */
	private ArrayList<Shouyeyinghang> banklist;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.log_log_);
		// initview must run before initlitense, since the listener setup reads group1 and the
		// button fields that initview assigns.
		initview();
		initlitense();
		// The request is sent last and answers later, so banklist can still be null while the
		// first fragment is already on screen.
		getBank();
	}
	//=======================================
	//请求首页的银行列表并保存到banklist
	private void getBank() 
	{
		// Builds the request with two empty strings and passes it to NewSender with a listener
		// typed for Shouyeyinghang results.
		final Shouyeyinhang1 request = new Shouyeyinhang1("", "");
		new NewSender().send(request,new RequestListener<Shouyeyinghang>() {

				@Override
				public void onReceived(
						final BaseResultEntity<Shouyeyinghang> result,
						final IRequest<?> message) {
					// The assignment runs inside a Runnable handed to MyPost.post rather than
					// directly in the callback.
					MyPost.post(new Runnable() {

						@Override
						public void run() {
							// The cast expects getRespResult to return an ArrayList; any other
							// List type would throw ClassCastException here.
							banklist = (ArrayList<Shouyeyinghang>) result
									.getRespResult();
						}
					});
				}

				@Override
				public void onError(final Exception e,
						final IRequest<?> message) {
					// The posted Runnable is empty, so after an error banklist keeps its previous
					// value, which is null if no reply has arrived.
					MyPost.post(new Runnable() {
						@Override
						public void run() {
						}
					});
				}
			});
		
	}


	//=============================================
	private void initview()
	{
		/*这里面只用一个framelayout作为容器，
		 * 运用的是fragment片段，然后让他动态的加载这些fragment布局*/
		content1=(FrameLayout) findViewById(R.id.content1);
		
		// Each id must exist in the log_log_ layout, or findViewById returns null and the later
		// calls on that field fail.
		group1=(RadioGroup) findViewById(R.id.group1);
		onefooter=(RadioButton) findViewById(R.id.onefooter);
		twofooter=(RadioButton) findViewById(R.id.twofooter);
		threefooter=(RadioButton) findViewById(R.id.threefooter);
		jifenleyuan=(RadioButton) findViewById(R.id.jifenleyuan);
		xin_paizhao=(RadioButton) findViewById(R.id.xin_paizhao);
		fragmentManager=getSupportFragmentManager();
		// Shows the home tab at startup. The listener is not attached yet and the group's checked
		// button is not changed here, so the footer colors are whatever the layout defines.
		setTabSelection(0);
	
	}
	//=============================================
	private void initlitense()
	{
		// The drawables are loaded once here. The dialog handlers below capture some of them to
		// restore the footer icons when the user cancels.
		Resources res=getResources();
		Drawable tu1=res.getDrawable(R.drawable.home1);
		Drawable tu11=res.getDrawable(R.drawable.home2);
		Drawable tu2=res.getDrawable(R.drawable.integral1);
		Drawable tu22=res.getDrawable(R.drawable.integral2);
		Drawable tu3=res.getDrawable(R.drawable.forum1);
		Drawable tu33=res.getDrawable(R.drawable.forum2);
		Drawable tu4=res.getDrawable(R.drawable.my1);
		Drawable tu44=res.getDrawable(R.drawable.my2);
		//接下来就是对当前的radiobutton进行监听处理不同的页面加载不同的数据
		//相当于给radiobutton设置了fragment的页面
			group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
		{
					//group这个参数就是当前的radiogroup，checkId这个是点的哪一个radiobuton传过来的id的值
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) 
					{
						// checkedId is the id of the newly checked button. In each reachable
						// branch the chosen tab's text turns fenhongsede and the other footer
						// buttons turn danhuise.
						switch (checkedId) {
						// The home tab needs no login, and it is also where every refused tab
						// sends the user back.
						case R.id.onefooter:
							setTabSelection(0);
							onefooter.setTextColor(getResources().getColor(R.color.fenhongsede));
							twofooter.setTextColor(getResources().getColor(R.color.danhuise));
							threefooter.setTextColor(getResources().getColor(R.color.danhuise));
							jifenleyuan.setTextColor(getResources().getColor(R.color.danhuise));
							break;
							
						case R.id.twofooter:
							//这是当点击的时候，就先进行用户是否登陆的判断，如果登陆了，就让他进入社区
							//如果没有登陆就弹出对话框
							if (ValidateUtil.isNull(getUserId_2()))// 用户未登录
							{
								// The positive button only opens Zhuce_Activity. The negative
								// button repaints onefooter's text color and the icons of
								// onefooter and this tab. The group checks onefooter again, so
								// this tab can be tapped again.
								new android.app.AlertDialog.Builder( Log_Activity.this).setMessage("请先登录账号")
										.setPositiveButton("登录",new android.content.DialogInterface.OnClickListener() {
															@Override
															public void onClick(final DialogInterface dialog, final int which) 
															{
																final Intent intent = new Intent();
																intent.setClass(Log_Activity.this,Zhuce_Activity.class);
																startActivity(intent);
															}
														})
										.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
														{
															@Override
															public void onClick(final DialogInterface dialog, final int which)
															{
																onefooter.setTextColor(getResources().getColor(R.color.fenhongsede));
																twofooter.setTextColor(getResources().getColor(R.color.danhuise));
																threefooter.setTextColor(getResources().getColor(R.color.danhuise));
																jifenleyuan.setTextColor(getResources().getColor(R.color.danhuise));
																onefooter.setCompoundDrawablesWithIntrinsicBounds(null, tu1, null, null);
																twofooter.setCompoundDrawablesWithIntrinsicBounds(null, tu33, null, null);
															}
														}).show();
								// show() does not block, so this runs at once. Checking onefooter
								// calls this listener again with R.id.onefooter, which shows tab 0
								// and recolors the text before the user has pressed either dialog
								// button.
								group.check(R.id.onefooter);
								// Returning here skips the break and leaves the community fragment
								// uncreated.
								return;
							}
							else
							{
								// Logged in, so the community fragment (index 1) is added or
								// shown.
								setTabSelection(1);
								twofooter.setTextColor(getResources().getColor(R.color.fenhongsede));
								threefooter.setTextColor(getResources().getColor(R.color.danhuise));
								jifenleyuan.setTextColor(getResources().getColor(R.color.danhuise));
								onefooter.setTextColor(getResources().getColor(R.color.danhuise));
							}
							break;
							
						case R.id.threefooter:
							//这是当点击的时候，就先进行用户是否登陆的判断，如果登陆了，就让他进入对应页面
							//如果没有登陆就弹出对话框
							if (ValidateUtil.isNull(getUserId_2()))// 用户未登录
							{
								// Same flow as the community tab, except that the cancel button
								// resets threefooter's icon to tu44.
								new android.app.AlertDialog.Builder( Log_Activity.this).setMessage("请先登录账号")
										.setPositiveButton("登录",new android.content.DialogInterface.OnClickListener() {
															@Override
															public void onClick(final DialogInterface dialog, final int which) 
															{
																final Intent intent = new Intent();
																intent.setClass(Log_Activity.this,Zhuce_Activity.class);
																startActivity(intent);
															}
														})
										.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
														{
															@Override
															public void onClick(final DialogInterface dialog, final int which)
															{
																onefooter.setTextColor(getResources().getColor(R.color.fenhongsede));
																twofooter.setTextColor(getResources().getColor(R.color.danhuise));
																threefooter.setTextColor(getResources().getColor(R.color.danhuise));
																jifenleyuan.setTextColor(getResources().getColor(R.color.danhuise));
																onefooter.setCompoundDrawablesWithIntrinsicBounds(null, tu1, null, null);
																threefooter.setCompoundDrawablesWithIntrinsicBounds(null, tu44, null, null);
															}
														}).show();
								// Re-checking onefooter re-enters this listener and switches back
								// to tab 0, as in the community case.
								group.check(R.id.onefooter);
								return;
							}
							else
							{
								// Index 2 maps to my3_of in setTabSelection.
								setTabSelection(2);
								threefooter.setTextColor(getResources().getColor(R.color.fenhongsede));
								twofooter.setTextColor(getResources().getColor(R.color.danhuise));
								jifenleyuan.setTextColor(getResources().getColor(R.color.danhuise));
								onefooter.setTextColor(getResources().getColor(R.color.danhuise));
							}
							
							break;
							
						case R.id.jifenleyuan:
							//这是当点击的时候，就先进行用户是否登陆的判断，如果登陆了，就让他进入对应页面
							//如果没有登陆就弹出对话框
							if (ValidateUtil.isNull(getUserId_2()))// 用户未登录
							{
								// Same flow again; here the cancel button resets jifenleyuan's
								// icon to tu22.
								new android.app.AlertDialog.Builder( Log_Activity.this).setMessage("请先登录账号")
										.setPositiveButton("登录",new android.content.DialogInterface.OnClickListener() {
															@Override
															public void onClick(final DialogInterface dialog, final int which) 
															{
																final Intent intent = new Intent();
																intent.setClass(Log_Activity.this,Zhuce_Activity.class);
																startActivity(intent);
															}
														})
										.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
														{
															@Override
															public void onClick(final DialogInterface dialog, final int which)
															{
																onefooter.setTextColor(getResources().getColor(R.color.fenhongsede));
																twofooter.setTextColor(getResources().getColor(R.color.danhuise));
																threefooter.setTextColor(getResources().getColor(R.color.danhuise));
																jifenleyuan.setTextColor(getResources().getColor(R.color.danhuise));
																onefooter.setCompoundDrawablesWithIntrinsicBounds(null, tu1, null, null);
																jifenleyuan.setCompoundDrawablesWithIntrinsicBounds(null, tu22, null, null);
															}
														}).show();
								// Moves the selection back to the home tab, which re-enters the
								// listener and shows fragment 0.
								group.check(R.id.onefooter);
								return;
							}
							else
							{
								// Index 3 maps to my4_paradise_integral.
								setTabSelection(3);
								jifenleyuan.setTextColor(getResources().getColor(R.color.fenhongsede));
								threefooter.setTextColor(getResources().getColor(R.color.danhuise));
								twofooter.setTextColor(getResources().getColor(R.color.danhuise));
								onefooter.setTextColor(getResources().getColor(R.color.danhuise));
							}
							break;
							
						// This tab has no login check and opens the Xin_tuku fragment (index 4).
						case R.id.xin_paizhao:
							setTabSelection(4);
							// All four other buttons turn danhuise, while xin_paizhao's own text
							// color is left unchanged.
							threefooter.setTextColor(getResources().getColor(R.color.danhuise));
							twofooter.setTextColor(getResources().getColor(R.color.danhuise));
							jifenleyuan.setTextColor(getResources().getColor(R.color.danhuise));
							onefooter.setTextColor(getResources().getColor(R.color.danhuise));
							break;

						// Ids outside the five buttons change nothing.
						default:
							break;
						}
					}
		});
		
	}
	
	 /**
     * 根据传入的index参数来设置选中的tab页。
     * 
     * @param index
     *            每个tab页对应的下标。0表示首页，1表示社区，2表示我的，3表示积分乐园，4表示图库。
     */
    private void setTabSelection(int index) {
        // 每次选中之前先隐藏掉所有的Fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Must run before the switch, since it hides the current fragment and the switch then
        // shows the chosen one.
        hideFragments(transaction);
        // An index outside 0 to 4 matches no case, so the transaction only hides fragments and
        // content1 shows nothing.
        switch (index) {
        case 0:
        	// The fragment is created only on its first selection. Because the field keeps it, any
        	// later selection takes the show branch.
        	if (one1_home_page == null) 
        	{
                // 如果对应的Fragment为空，则创建一个并添加到界面上
        		one1_home_page = new One1_home_page();
	               // Adding it with the container id places the fragment inside content1, on top
	               // of the hidden ones.
	               transaction.add(R.id.content1,one1_home_page );
           } 
        	else 
           	{
                // 如果对应的Fragment不为空，则直接将它显示出来
        		transaction.show(one1_home_page);
           }
            break;
        
        case 1:
            if (ka2_community== null) {
                // 如果对应的Fragment为空，则创建一个并添加到界面上
            	ka2_community = new Ka2_community();
                transaction.add(R.id.content1, ka2_community);
            } else {
                // 如果对应的Fragment不为空，则直接将它显示出来
                transaction.show(ka2_community);
            }
            break;
       
        case 2:
            if (my3_of == null) {
                // 如果对应的Fragment为空，则创建一个并添加到界面上
            	my3_of = new My3_of();
                transaction.add(R.id.content1,my3_of );
            } else {
                // 如果对应的Fragment不为空，则直接将它显示出来
                transaction.show(my3_of);
            }
            break;
       
        case 3:
            if (my4_paradise_integral== null) {
                // 如果对应的Fragment为空，则创建一个并添加到界面上
                
            	my4_paradise_integral = new My4_paradise_integral();
                transaction.add(R.id.content1, my4_paradise_integral);
            } else {
                // 如果对应的Fragment不为空，则直接将它显示出来
                transaction.show(my4_paradise_integral);
            }
            break;
            
        case 4:
            if (xin_tuku== null) {
                // 如果对应的Fragment为空，则创建一个并添加到界面上
                
            	xin_tuku = new Xin_tuku();
                transaction.add(R.id.content1, xin_tuku);
            } else {
                // 如果对应的Fragment不为空，则直接将它显示出来
                transaction.show(xin_tuku);
            }
            break;
            
        }
        // commit schedules the hides and the add or show as one transaction that the
        // FragmentManager applies afterwards, not at once.
        transaction.commit();
    }
    
    /**
     * Hides every non-null tab fragment in the given transaction. The fields keep their fragments,
     * so setTabSelection adds each tab once and afterwards shows it again.
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The order of the hides does not matter. Null checks are needed because tabs the user has
        // never opened have no fragment yet.
        if (one1_home_page != null) {
            transaction.hide(one1_home_page);
        }
        if (ka2_community != null) {
            transaction.hide(ka2_community);
        }
        if (xin_tuku != null) {
            transaction.hide(xin_tuku);
        }
        if (my3_of != null) {
            transaction.hide(my3_of);
        }
        if (my4_paradise_integral != null) {
            transaction.hide(my4_paradise_integral);
        }
    } 
    /**
     * Only forwards to the superclass. Returning to this activity does not re-check login or
     * restore the footer colors.
     */
    @Override
    protected void onRestart() {
    	super.onRestart();
    }
	
    
	
}
