/*
 * Four distinct integer codes, 1 to 4, that name the phases of a pull-to-refresh header's
 * movement.
 */
package com.example.yiqi_kaluo.util;

public class Common {
	public static final int STATUS_INIT = 0X01;// 当用手指点击下拉刷新并松开的时候则立即执行方法不会做其他动作如滑动暂停等
	public static final int STATUS_OUT = 0X02;// 手指滑动时页面出现下拉刷新的View时执行该常量
	public static final int STATUS_IN = 0X03;// 下拉刷新View消失到最初状态时执行该常量
	public static final int STATUS_MOVE = 0X04;// 当在下拉刷新方法执行过程中如果再次向上滑动页面或者再次执行下拉刷新方法时则不执行该方法
}
