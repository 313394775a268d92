/*
 * Draws a line chart with achartengine inside a framework Fragment: one series on the left axis,
 * one on a second right-hand axis, and two baseline series. onCreateView inflates the layout and
 * fills slist with six sample values. onResume applies the renderer settings every time; for a
 * freshly inflated view it also creates the chart, adds it to its container and loads the data
 * through getTendencyView. It then installs a touch handler that shows a popup for the touched
 * point. nextX and the calendar c are shared by getTendencyView and update and only move forward,
 * so each load appends points with later X values and later month labels.
 */
package com.example.yiqi_kaluo.util;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.yiqi_kaluo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 显示PEF/FEV1趋势折线图的Fragment
 */
@SuppressLint("NewApi")
public class CustomFragment extends Fragment {
    private static final String TAG = CustomFragment.class.getSimpleName();

    /**
     * xy坐标系序列数据集
     */
    private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
    /**
     * xy坐标系序列表现形式管理器
     */
    private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer(2);
    /**
     * PEF序列数据
     */
    private XYSeries pefSeries = new XYSeries("PEF");
    /**
     * Fev序列数据
     */
    private XYSeries fevSeries = new XYSeries("FEV1", 1);
    /**
     * 参考基线数据
     */
    private XYSeries lowBaseline = new XYSeries("");
    /**
     * Both baselines have empty titles and get points only in update; getTendencyView adds them to
     * the dataset without clearing or filling them.
     */
    private XYSeries highBaseline = new XYSeries("");
    private GraphicalView mChartView;
    /**
     * X position of the next point; never reset, so the first getTendencyView puts the six values
     * at X 0 to 5 and the next load starts at 6.
     */
    private int nextX;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Random rand = new Random();
    /**
     * Starts at the current month and moves forward one month per point added, so labels keep
     * counting on across loads instead of restarting.
     */
    private Calendar c = Calendar.getInstance();
    private ArrayList<Double> slist = new ArrayList<Double>();

    /**
     * 存放折线图容器
     */
    private FrameLayout layoutTendency;
    private FrameLayout layoutCursor;
    private FrameLayout layoutBg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trend_view_fragment, container,
                false);
        layoutTendency = (FrameLayout) view
                .findViewById(R.id.layout_tendency_chart);
        layoutCursor = (FrameLayout) view
                .findViewById(R.id.layout_tendency_cursor);
        layoutBg = (FrameLayout) view
                .findViewById(R.id.layout_tendency_bg);
        // 模拟数据
        slist.add(0, 115.0);
        // Inserting at indices 0 to 5 puts these six values in front of any left from an earlier
        // view, so slist grows by six each time the view is recreated.
        slist.add(1, 125.0);
        slist.add(2, 80.0);
        slist.add(3, 30.0);
        slist.add(4, 120.0);
        slist.add(5, 178.0);
        // a new view needs a new chart in its own container
        mChartView = null;

        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        // 渲染设置
        renderSettings();
        // The chart is built only once per inflated view, while renderSettings above runs on every
        // resume; getTendencyView comes after addView because it ends by repainting the chart
        // view.
        if (mChartView == null) {
            mChartView = ChartFactory.getLineChartView(getActivity(), mDataset,
                    mRenderer);
            layoutTendency.addView(mChartView);
            // 重置数据集和绑定数据
            getTendencyView();
            mChartView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layoutCursor.removeAllViews();
                            break;
                        case MotionEvent.ACTION_UP:
                            SeriesSelection seriesSelection = mChartView
                                    .getCurrentSeriesAndPoint();
                            if (seriesSelection != null
                                    && seriesSelection.getSeriesIndex() != 2) {
                                PopupView pv = new PopupView(getActivity());
                                pv.setStartX(event.getX());
                                pv.setStartY(event.getY());
                                pv.setValue(String.valueOf(seriesSelection
                                        .getValue()));
                                layoutCursor.addView(pv);
                            }
                            break;

                        default:
                            break;
                    }
                    Log.w(TAG, "X坐标：" + event.getX() + "  Y坐标：" + event.getY());
                    // Returning false leaves the event to the chart view itself, so its own
                    // dragging keeps working.
                    return false;
                }
            });

        }
    }

    /**
     * Changes the X labels and only the left-axis labels (scale 0); the right axis keeps the black
     * set in renderSettings.
     */
    public void setXYColor(int color) {
        mRenderer.setXLabelsColor(color);
        mRenderer.setYLabelsColor(0, color);
    }

    /**
     * 渲染设置
     */
    public void renderSettings() {

        this.mRenderer.setApplyBackgroundColor(true);
        // 设置整个背景颜色
        this.mRenderer.setBackgroundColor(getResources()
                .getColor(R.color.baise));
        this.mRenderer.setMarginsColor(Color.WHITE);
        // 设置坐标轴颜色
        this.mRenderer.setAxesColor(Color.BLACK);
        // 左侧双序列Y轴标题
        this.mRenderer.setYTitle("PEF");
        this.mRenderer.setYLabelsAlign(Paint.Align.LEFT);
        // 设置标题的字体大小
        this.mRenderer.setChartTitleTextSize(20);
        // 设置X轴 Y轴标题的字体大小
        this.mRenderer.setAxisTitleTextSize(16);
        // 设置图表标题的字体大小
        this.mRenderer.setChartTitleTextSize(20);
        // 设置标签的字体大小
        this.mRenderer.setLabelsTextSize(20);
        // 设置图例的字体大小
        this.mRenderer.setLegendTextSize(20);
        // 设置图表的外边框(a.上,b.左,c.下,d.右)
        this.mRenderer.setMargins(new int[]{50, 10, 0, 10});
        // 设置点的大小
        this.mRenderer.setPointSize(10.0f);
        // 显示自定义标签的网格线
        this.mRenderer.setShowCustomTextGrid(true);
        // 是否允许拖动
        this.mRenderer.setPanEnabled(true, false);
        // 消除锯齿
        this.mRenderer.setAntialiasing(true);
        // 图例自适应
        this.mRenderer.setFitLegend(true);
        // 设置点选的触摸范围
        this.mRenderer.setSelectableBuffer(20);
        // 设置X轴标签不显示数字
        this.mRenderer.setXLabels(0);
        // 设置Y轴上刻度的个数
        this.mRenderer.setYLabels(4);
        // 设置单序列Y轴的最大值 最小值
        this.mRenderer.setYAxisMax(200);
        // Scale 0 runs from 0 to 200, which holds the sample values 30 to 178; because
        // setXLabels(0) hides numeric X labels, only the month text labels show.
        this.mRenderer.setYAxisMin(0);
        // 设置右侧Y轴标签颜色
        this.mRenderer.setYLabelsColor(1, Color.BLACK);
        // 右侧双序列Y轴标题
        this.mRenderer.setYTitle("Fev1", 1);
        // Scale 1 is the right axis used by fevSeries and runs from 1 to 10 independently of the
        // left one.
        this.mRenderer.setYAxisMin(1, 1);
        this.mRenderer.setYAxisMax(10, 1);
        this.mRenderer.setYAxisAlign(Paint.Align.RIGHT, 1);
        // 设置Y轴标签Padding
        this.mRenderer.setYLabelsPadding(-5.0f);
        // 设置右侧Y轴标签的对齐方式
        this.mRenderer.setYLabelsAlign(Paint.Align.RIGHT, 1);
    }

    public void update() {
        // clear only detaches the series from the dataset and keeps their points, so this appends
        // six more at nextX, e.g. X 6 to 11 after one getTendencyView.
        mDataset.clear();
        for (int j = 0; j <= 5; j++) {

            // Points only at the first and last of the six X values draw two straight lines, at
            // 460 and 280, across that span.
            if (j == 0 || j == 5) {
                highBaseline.add(nextX, 460);
                lowBaseline.add(nextX, 280);
            }
            pefSeries.add(nextX, 300);// 主序列Y值
            // Calendar.MONTH counts from zero, hence the +1: January gives "1月".
            mRenderer.addXTextLabel(nextX, (c.get(Calendar.MONTH) + 1) + "月");
            c.add(Calendar.MONTH, 1);

            nextX++;
        }
        mDataset.addSeries(pefSeries);
        mDataset.addSeries(fevSeries);
        mDataset.addSeries(highBaseline);
        mDataset.addSeries(lowBaseline);

        mChartView.repaint();
    }

    /**
     * 重置数据集和绑定数据
     */
    public void getTendencyView() {
        // 清空数据
        mDataset.clear();
        // Series styles are rebuilt from scratch; pefSeries and fevSeries are emptied next, while
        // the baselines keep any points left from update.
        this.mRenderer.removeAllRenderers();
        pefSeries.clear();
        fevSeries.clear();
        XYSeriesRenderer xyRenderer;
        for (int j = 0; j < slist.size(); j++) {
            pefSeries.add(nextX, slist.get(j));// 主序列Y值

            mRenderer.addXTextLabel(nextX, (c.get(Calendar.MONTH) + 1) + "月");
            c.add(Calendar.MONTH, 1);

            nextX++;
        }

        mDataset.addSeries(pefSeries);// 折线数据
        // fevSeries gets no points here, so it enters the dataset empty.
        mDataset.addSeries(fevSeries);
        mDataset.addSeries(highBaseline);
        mDataset.addSeries(lowBaseline);

        // The renderer is added before it is configured; the later settings still apply because
        // mRenderer holds the same object.
        xyRenderer = new XYSeriesRenderer();
        mRenderer.addSeriesRenderer(xyRenderer);
        xyRenderer.setPointStyle(PointStyle.CIRCLE);
        xyRenderer.setPointStrokeWidth(5);
        // 设置线条点是否使用渐变填充色
        xyRenderer.setFillPoints(false);
        // 设置线条填充颜色
        xyRenderer.setColor(getResources().getColor(R.color.zoushise1));
        // 是否显示点旁边的信息
        xyRenderer.setShowLegendItem(false);
        // 设置线条的宽度
        xyRenderer.setLineWidth(5);

        // Needs mChartView to be set already; called before onResume has built it, this fails on
        // the null view.
        mChartView.repaint();
    }

}
