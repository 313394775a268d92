/*
 * Shows a month calendar in single-select mode and returns the tapped date to the caller. It
 * starts at January 2015. The left and right buttons step the month and refresh the "year年month月"
 * title from the string the view returns. When a date is tapped, it is formatted as yyyy-MM-dd and
 * sent back with result code 2, and the screen finishes.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiqi_kaluo.actor.CalendarView;
import com.example.yiqi_kaluo.actor.CalendarView.OnItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Calendar_Activity extends Activity {
	private CalendarView calendar;
	private ImageButton calendarLeft;
	private TextView calendarCenter;
	private ImageButton calendarRight;
	private SimpleDateFormat format;
	/**
	 * Result code the caller receives along with the chosen date.
	 */
	private int RESULTCODE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title request comes before setContentView, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_log);

		// One format is used both to parse the start date and to write out the chosen date.
		format = new SimpleDateFormat("yyyy-MM-dd");

		calendar = (CalendarView) findViewById(R.id.calendar);
		// With multi-select off, the click listener always takes the single-date branch below.
		calendar.setSelectMore(false); // 单选
		calendarLeft = (ImageButton) findViewById(R.id.calendarLeft);
		calendarCenter = (TextView) findViewById(R.id.calendarCenter);
		calendarRight = (ImageButton) findViewById(R.id.calendarRight);

		try {
			// If parsing fails, the stack trace is printed and the calendar keeps its own starting
			// data.
			Date date = format.parse("2015-01-01");
			calendar.setCalendarData(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The view reports the month as "year-month"; the title assumes at least two parts after
		// splitting on "-".
		String[] ya = calendar.getYearAndmonth().split("-");
		calendarCenter.setText(ya[0] + "年" + ya[1] + "月");

		calendarLeft.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// clickLeftMonth moves back one month and returns the new "year-month" string used
				// for the title.
				String[] ya = calendar.clickLeftMonth().split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");

			}
		});
		calendarRight.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String[] ya = calendar.clickRightMonth().split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");

			}
		});

		calendar.setOnItemClickListener(new OnItemClickListener() {
			public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
				// In multi-select mode, the range is only toasted and the screen stays open.
				if (calendar.isSelectMore()) {
					Toast.makeText(getApplicationContext(), format.format(selectedStartDate) + "到"
							+ format.format(selectedEndDate), Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent();
					// The tapped day goes back under "time", for example "2015-01-15".
					intent.putExtra("time",format.format(downDate));
					Calendar_Activity.this.setResult(RESULTCODE, intent);
					Calendar_Activity.this.finish();
				}
			}
		});
	}
}
