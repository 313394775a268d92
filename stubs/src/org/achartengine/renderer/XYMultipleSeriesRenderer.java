// Stand-in for achartengine (a chart renderer, not served by any registry here); only util/CustomFragment, which nothing shows, names it.
package org.achartengine.renderer;

import android.graphics.Paint;

/**
 * Every method here ignores its arguments, while achartengine's renderer keeps them to style the
 * chart it draws.
 */
public class XYMultipleSeriesRenderer {
	public XYMultipleSeriesRenderer(int scaleNumber) {
	}

	public void setXLabelsColor(int c) {
	}

	public void setYLabelsColor(int scale, int c) {
	}

	public void setApplyBackgroundColor(boolean b) {
	}

	public void setBackgroundColor(int c) {
	}

	public void setMarginsColor(int c) {
	}

	public void setAxesColor(int c) {
	}

	public void setYTitle(String t) {
	}

	public void setYTitle(String t, int scale) {
	}

	public void setYLabelsAlign(Paint.Align a) {
	}

	public void setYLabelsAlign(Paint.Align a, int scale) {
	}

	public void setChartTitleTextSize(float s) {
	}

	public void setAxisTitleTextSize(float s) {
	}

	public void setLabelsTextSize(float s) {
	}

	public void setLegendTextSize(float s) {
	}

	public void setMargins(int[] m) {
	}

	public void setPointSize(float s) {
	}

	public void setShowCustomTextGrid(boolean b) {
	}

	public void setPanEnabled(boolean x, boolean y) {
	}

	public void setAntialiasing(boolean b) {
	}

	public void setFitLegend(boolean b) {
	}

	public void setSelectableBuffer(int b) {
	}

	public void setXLabels(int n) {
	}

	public void setYLabels(int n) {
	}

	public void setYAxisMax(double v) {
	}

	public void setYAxisMin(double v) {
	}

	public void setYAxisMin(double v, int scale) {
	}

	public void setYAxisMax(double v, int scale) {
	}

	public void setYAxisAlign(Paint.Align a, int scale) {
	}

	public void setYLabelsPadding(float p) {
	}

	public void addXTextLabel(double x, String text) {
	}

	public void removeAllRenderers() {
	}

	public void addSeriesRenderer(XYSeriesRenderer r) {
	}
}
