/*
 * Runs a Runnable on the Android main thread. If the caller is already on that thread, the task
 * runs at once; otherwise it is queued on a Handler bound to the main Looper.
 */
package com.example.yiqi_kaluo.network;

import android.os.Handler;
import android.os.Looper;

/**
 * 用于快速切换到主线程的帮助类.
 * 
 */
public class MyPost {
	
	/**
	 * 在UI线程中执行.如果先判断当前线程如果是主线程,就在当前线程执行,否则就post到主线程执行.<br/>
	 * 这样做的好处就是可以避免当前已经在主线程的时候,还需要延迟.
	 * @param run
	 */
	public static boolean post(Runnable run){
		Looper myLoop = Looper.myLooper();
		Looper mainLoop = Looper.getMainLooper();
		
		//执行的返回值
		boolean returnFlag=false;
		// Comparing Loopers identifies the thread because each thread has at most one Looper. A
		// thread without a Looper gets null here and takes the posting branch.
		if(myLoop==mainLoop){
			//调用了run方法,执行了run里的代码,但是该方法没有处于队列里.
			//该代码会直接执行.
			run.run();
			returnFlag=true;
		}else{
			Handler handler = new Handler(Looper.getMainLooper());
			//调用了post方法,将run添加到队列之中，如果有上一条run也在执行
			//,则该执行放在上一条run之后。
			//也可以说,执行方的run方法不会被直接执行.具体run里的代码,要根据处于消息队列的位置而定执行的时间。
			returnFlag=handler.post(run);
		}

		return returnFlag;
	}
	
	/**
	 * 在UI线程中执行,延迟delayMillis毫秒.如果先判断当前线程如果是主线程,就在当前线程执行,否则就pastDelay到主线程执行.<br/>
	 * 这样做的好处就是可以避免当前已经在主线程的时候,还需要延迟.
	 * @param run
	 */
	public static boolean postDelayed(Runnable run,long delayMillis) {
		Looper myLoop = Looper.myLooper();
		Looper mainLoop = Looper.getMainLooper();
		boolean returnFlag=true;
		// On the main thread delayMillis is ignored, and run executes synchronously before this
		// method returns.
		if(myLoop==mainLoop){
			System.out.println("你已经在主线程中了,就不要在继续往主线程post操作了。");
			run.run();
			returnFlag=true;
		}else{
			Handler handler = new Handler(Looper.getMainLooper());
			returnFlag=handler.postDelayed(run, delayMillis);
		}

		return returnFlag;
	}
}
