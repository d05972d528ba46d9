/*
 * Lets the user photograph a hand-held ID and pick its validity start and end dates from two
 * cascading year/month/day pickers. The date options are built from the server-synced time. Start
 * dates run from 2004 to today. End dates run from today to twenty years ahead, followed by one
 * blank entry. A text watcher enables confirm only when both date fields hold text. Confirm also
 * needs a captured photo; it then copies both dates into AdvancedAuthManager's static fields and
 * calls the host activity's submitCapture. The host activity delivers each photo through
 * setCapturedBitmap.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview_new.a_2;
import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LatestAdvancedAuthCaptureFragment extends Fragment implements View.OnClickListener {
    /**
     * The photo currently shown. It stays null until setCapturedBitmap gets a non-null bitmap, and
     * confirm refuses to submit while it is null.
     */
    Bitmap capturedBitmap;
    ImageView captureImage;
    TextView confirmButton;
    TextView hintView;
    TextView reCaptureView;
    private a_2 startPicker;
    TextView validityEndView;
    TextView validityStartView;
    /**
     * Parallel nested lists: startMonths.get(y) holds the months of startYears.get(y), and
     * startDays.get(y).get(m) holds the days of that month.
     */
    private ArrayList<String> startYears = new ArrayList<>();
    private ArrayList<ArrayList<String>> startMonths = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> startDays = new ArrayList<>();
    /**
     * Indices of the last confirmed start selection, passed back to the picker each time it is
     * reopened.
     */
    private int startYearIndex = 0;
    private int startMonthIndex = 0;
    private int startDayIndex = 0;
    private a_2 endPicker = null;
    /**
     * Same shape as the start lists, plus a trailing blank year that has one blank month and one
     * blank day.
     */
    private ArrayList<String> endYears = new ArrayList<>();
    private ArrayList<ArrayList<String>> endMonths = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> endDays = new ArrayList<>();
    private int endYearIndex = 0;
    private int endMonthIndex = 0;
    private int endDayIndex = 0;
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable s) {
            // Selecting the blank end option sets an empty end text, which also lands here and
            // keeps confirm disabled.
            if (TextUtils.isEmpty(LatestAdvancedAuthCaptureFragment.this.validityStartView.getText()) || TextUtils.isEmpty(LatestAdvancedAuthCaptureFragment.this.validityEndView.getText())) {
                LatestAdvancedAuthCaptureFragment.this.confirmButton.setEnabled(false);
                LatestAdvancedAuthCaptureFragment.this.confirmButton.setBackgroundResource(R.drawable.advanced_auth_btn_grey);
                return;
            }
            LatestAdvancedAuthCaptureFragment.this.confirmButton.setEnabled(true);
            LatestAdvancedAuthCaptureFragment.this.confirmButton.setBackgroundResource(R.drawable.advanced_auth_btn_blue);
        }
    };

    @Override // android.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.latest_advancedauth_capture, (ViewGroup) null);
        this.captureImage = (ImageView) rootView.findViewById(R.id.latest_advanced_auth_capture_file);
        rootView.findViewById(R.id.latest_advanced_auth_reCapture).setOnClickListener(this);
        this.confirmButton = (TextView) rootView.findViewById(R.id.latest_advanced_auth_confirm);
        this.confirmButton.setOnClickListener(this);
        rootView.findViewById(R.id.latest_advanced_auth_close).setOnClickListener(this);
        this.hintView = (TextView) rootView.findViewById(R.id.capture_transparent);
        this.hintView.setOnClickListener(this);
        this.reCaptureView = (TextView) rootView.findViewById(R.id.latest_advanced_auth_reCapture);
        this.reCaptureView.setOnClickListener(this);
        this.validityStartView = (TextView) rootView.findViewById(R.id.textview_certvaliditystart);
        this.validityStartView.setOnClickListener(this);
        // Both date fields share one watcher, so a change in either one re-checks the pair.
        this.validityStartView.addTextChangedListener(this.inputWatcher);
        this.validityEndView = (TextView) rootView.findViewById(R.id.textview_certvalidity_end);
        this.validityEndView.setOnClickListener(this);
        this.validityEndView.addTextChangedListener(this.inputWatcher);
        // Must run after the views are bound. initPickers creates both pickers before
        // populateDateOptions hands them their lists.
        initPickers();
        return rootView;
    }

    private void initPickers() {
        this.startPicker = new a_2.a(getActivity(), new a_2.b() {
            @Override
            public void a(int year, int month, int day, View v) {
                // Short-circuit order matters here. Each index is range-checked before it is used
                // to fetch the next list level, so no get call runs out of bounds.
                if (year < 0 || year > LatestAdvancedAuthCaptureFragment.this.startYears.size() - 1 || month < 0 || month > ((ArrayList) LatestAdvancedAuthCaptureFragment.this.startMonths.get(year)).size() - 1 || day < 0 || day > ((ArrayList) ((ArrayList) LatestAdvancedAuthCaptureFragment.this.startDays.get(year)).get(month)).size() - 1) {
                    Toast.makeText(LatestAdvancedAuthCaptureFragment.this.getActivity(), "日期不合法，请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Joins the zero-padded parts into yyyy-MM-dd, for example "2015-03-07".
                String startDate = LatestAdvancedAuthCaptureFragment.this.startYears.get(year) + "-" + ((String) ((ArrayList) LatestAdvancedAuthCaptureFragment.this.startMonths.get(year)).get(month)) + "-" + ((String) ((ArrayList) ((ArrayList) LatestAdvancedAuthCaptureFragment.this.startDays.get(year)).get(month)).get(day));
                LatestAdvancedAuthCaptureFragment.this.validityStartView.setText(startDate);
                // Saved only after a valid pick, so the next opening starts from this choice.
                LatestAdvancedAuthCaptureFragment.this.startYearIndex = year;
                LatestAdvancedAuthCaptureFragment.this.startMonthIndex = month;
                LatestAdvancedAuthCaptureFragment.this.startDayIndex = day;
            }
        }).a(false, false, false).a(true).a();
        this.endPicker = new a_2.a(getActivity(), new a_2.b() {
            @Override
            public void a(int year, int month, int day, View v) {
                if (year < 0 || year > LatestAdvancedAuthCaptureFragment.this.endYears.size() - 1 || month < 0 || month > ((ArrayList) LatestAdvancedAuthCaptureFragment.this.endMonths.get(year)).size() - 1 || day < 0 || day > ((ArrayList) ((ArrayList) LatestAdvancedAuthCaptureFragment.this.endDays.get(year)).get(month)).size() - 1) {
                    Toast.makeText(LatestAdvancedAuthCaptureFragment.this.getActivity(), "日期不合法，请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                String year2 = LatestAdvancedAuthCaptureFragment.this.endYears.get(year);
                String endDate = year2 + "-" + ((String) ((ArrayList) LatestAdvancedAuthCaptureFragment.this.endMonths.get(year)).get(month)) + "-" + ((String) ((ArrayList) ((ArrayList) LatestAdvancedAuthCaptureFragment.this.endDays.get(year)).get(month)).get(day));
                // For the blank year the joined string would be "--", so the empty year text is
                // used instead and the end field is cleared.
                if ("".equals(year2)) {
                    LatestAdvancedAuthCaptureFragment.this.validityEndView.setText(year2);
                } else {
                    LatestAdvancedAuthCaptureFragment.this.validityEndView.setText(endDate);
                }
                LatestAdvancedAuthCaptureFragment.this.endYearIndex = year;
                LatestAdvancedAuthCaptureFragment.this.endMonthIndex = month;
                LatestAdvancedAuthCaptureFragment.this.endDayIndex = day;
            }
        }).a(false, false, false).a(true).a();
        // Builds both option sets from the server-synced clock, not the device clock.
        populateDateOptions(SyncServerTimeUtil.getSyncServerTime());
    }

    private void showStartPicker() {
        // The indices are the last valid selection, or 0 before any pick.
        this.startPicker.a(this.startYearIndex, this.startMonthIndex, this.startDayIndex);
        this.startPicker.e();
    }

    private void showEndPicker() {
        this.endPicker.a(this.endYearIndex, this.endMonthIndex, this.endDayIndex);
        this.endPicker.e();
    }

    public void setCapturedBitmap(Bitmap bitmap) {
        // A null bitmap only shows a toast, so the previous photo and state stay as they were.
        if (bitmap == null) {
            Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tag marks the first capture, so the hint is swapped for the re-capture link only
        // once.
        if (this.captureImage.getTag() == null) {
            this.reCaptureView.setVisibility(View.VISIBLE);
            this.hintView.setVisibility(View.GONE);
            this.captureImage.setTag("tag_captured");
        }
        this.captureImage.setImageBitmap(bitmap);
        this.captureImage.setBackgroundResource(0);
        // The old bitmap is recycled only after the ImageView has been given the new one, so the
        // view never draws a recycled bitmap.
        if (this.capturedBitmap != null) {
            this.capturedBitmap.recycle();
        }
        this.capturedBitmap = bitmap;
    }

    /**
     * Rebuilds all six lists from scratch and resets both pickers to their first entries.
     */
    public void populateDateOptions(Date sysDate) {
        this.startYears.clear();
        this.startMonths.clear();
        this.startDays.clear();
        this.endYears.clear();
        this.endMonths.clear();
        this.endDays.clear();
        Calendar c = Calendar.getInstance();
        // java.util.Date reports years since 1900 and zero-based months, so both are shifted to
        // calendar values.
        int year = sysDate.getYear() + 1900;
        int month = sysDate.getMonth() + 1;
        int day = sysDate.getDate();
        int endMonth = 12;
        // Start years run from 2004 through the current year. The current year lists only months
        // up to this month, and this month only days up to today.
        for (int yr = 2004; yr <= year; yr++) {
            this.startYears.add(String.valueOf(yr));
            ArrayList<String> months = new ArrayList<>();
            ArrayList<ArrayList<String>> days = new ArrayList<>();
            months.clear();
            int endMonth2 = yr == year ? month : 12;
            int mnth = 1;
            while (mnth <= endMonth2) {
                if (mnth < 10) {
                    months.add("0" + mnth);
                } else {
                    months.add("" + mnth);
                }
                // Day 1 is set so the calendar cannot roll into the next month when the current
                // day exceeds that month's length.
                c.set(yr, mnth - 1, 1);
                // Field 5 is Calendar.DAY_OF_MONTH, so this is the length of the month. For
                // example, February 2008 gives 29.
                int maxDays = c.getActualMaximum(5);
                // Example: for a server date of 2015-03-07, 2015 offers months 01–03, and March
                // offers days 01–07.
                if (yr == year && mnth == endMonth2) {
                    maxDays = day;
                }
                ArrayList<String> daysslot = new ArrayList<>();
                for (int j = 1; j <= maxDays; j++) {
                    if (j < 10) {
                        daysslot.add("0" + j);
                    } else {
                        daysslot.add("" + j);
                    }
                }
                days.add(daysslot);
                mnth++;
            }
            this.startMonths.add(months);
            this.startDays.add(days);
        }
        // End years run from this year to twenty years ahead, 21 entries. For 2015-03-07, 2015
        // offers months 03–12, and March offers days 07–31.
        for (int yr2 = year; yr2 <= year + 20; yr2++) {
            ArrayList<String> months2 = new ArrayList<>();
            ArrayList<ArrayList<String>> days2 = new ArrayList<>();
            this.endYears.add(String.valueOf(yr2));
            months2.clear();
            int strtMonth = yr2 == year ? month : 1;
            for (int mnth2 = strtMonth; mnth2 <= endMonth; mnth2++) {
                if (mnth2 < 10) {
                    months2.add("0" + mnth2);
                } else {
                    months2.add("" + mnth2);
                }
                c.set(yr2, mnth2 - 1, 1);
                int maxDays2 = c.getActualMaximum(5);
                // Only the first month of the first year starts at today's day; every other month
                // starts at 1.
                int startDate = (yr2 != year || mnth2 != strtMonth) ? 1 : day;
                ArrayList<String> daysslot2 = new ArrayList<>();
                for (int j2 = startDate; j2 <= maxDays2; j2++) {
                    if (j2 < 10) {
                        daysslot2.add("0" + j2);
                    } else {
                        daysslot2.add("" + j2);
                    }
                }
                days2.add(daysslot2);
            }
            this.endMonths.add(months2);
            this.endDays.add(days2);
        }
        // Extra single-entry option appended after the end-date years
        this.endYears.add("");
        // The blank year needs one month list and one day list, so the picker's zero indices stay
        // in range for it.
        ArrayList<String> months3 = new ArrayList<>();
        months3.add("");
        this.endMonths.add(months3);
        ArrayList<ArrayList<String>> days3 = new ArrayList<>();
        ArrayList<String> daysslot3 = new ArrayList<>();
        daysslot3.add("");
        days3.add(daysslot3);
        this.endDays.add(days3);
        // Lists go to the pickers only after they are complete; the index fields keep their old
        // values.
        this.startPicker.a(this.startYears, this.startMonths, this.startDays);
        this.startPicker.a(0, 0, 0);
        this.endPicker.a(this.endYears, this.endMonths, this.endDays);
        this.endPicker.a(0, 0, 0);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Re-capture and the transparent hint both call the host activity's startCapture.
        if (R.id.latest_advanced_auth_reCapture == view.getId()) {
            ((LatestAdvancedAuthActivity) getActivity()).startCapture();
            return;
        }
        if (R.id.latest_advanced_auth_confirm == view.getId()) {
            // Confirm is enabled only by the two dates; the photo is checked here instead.
            if (this.capturedBitmap == null) {
                Toast.makeText(getActivity(), "请拍摄手持身份证", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dates are written to the static fields before submitCapture is called.
            AdvancedAuthManager.validityStart = this.validityStartView.getText().toString();
            AdvancedAuthManager.validityEnd = this.validityEndView.getText().toString();
            ((LatestAdvancedAuthActivity) getActivity()).submitCapture();
        } else if (R.id.latest_advanced_auth_close == view.getId()) {
            // Close ends the host activity without storing any dates.
            getActivity().finish();
        } else if (R.id.capture_transparent == view.getId()) {
            ((LatestAdvancedAuthActivity) getActivity()).startCapture();
        } else if (R.id.textview_certvaliditystart == view.getId()) {
            // Tapping either date field opens its own picker; the watcher reacts to the text the
            // picker callback sets.
            showStartPicker();
        } else if (R.id.textview_certvalidity_end == view.getId()) {
            showEndPicker();
        }
    }
}
