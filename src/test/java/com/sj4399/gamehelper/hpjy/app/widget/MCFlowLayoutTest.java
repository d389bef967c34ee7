package com.sj4399.gamehelper.hpjy.app.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MCFlowLayoutTest {

    @Test
    public void wrapsAChildThatWouldPassTheWidthAndReportsClicksByIndex() {
        Context context = RuntimeEnvironment.getApplication();
        MCFlowLayout flow = new MCFlowLayout(context, null);
        for (int i = 0; i < 3; i++) {
            View child = new View(context);
            flow.addView(child, new ViewGroup.MarginLayoutParams(120, 40));
        }
        final List<Integer> clicks = new ArrayList<>();
        flow.setOnItemClickListener(new MCFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicks.add(position);
            }
        });

        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        assertEquals(240, flow.getMeasuredWidth());
        assertEquals(80, flow.getMeasuredHeight());
        assertEquals(120, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(1).getTop());
        View third = flow.getChildAt(2);
        assertEquals(0, third.getLeft());
        assertEquals(40, third.getTop());

        third.performClick();
        assertEquals(Arrays.asList(2), clicks);
    }
}
