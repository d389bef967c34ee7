package com.sj4399.gamehelper.hpjy.app.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sj4399.gamehelper.hpjy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InscriptionQuantityViewTest {

    @Test
    public void minusCountsDownToZeroAndStopsThere() {
        InscriptionQuantityView view = new InscriptionQuantityView(RuntimeEnvironment.getApplication(), null);
        final List<String> changes = new ArrayList<>();
        view.setOnQuantityChangeListener(new InscriptionQuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int oldQuantity, int currentQuantity, boolean increase) {
                changes.add(oldQuantity + ">" + currentQuantity + (increase ? "+" : "-"));
            }
        });
        view.setCurrentQuantity(1);
        TextView number = view.findViewById(R.id.text_quantity_view_number);

        view.findViewById(R.id.flayout_quantity_view_minus).performClick();
        assertEquals("0", number.getText().toString());
        view.findViewById(R.id.flayout_quantity_view_minus).performClick();

        assertEquals("0", number.getText().toString());
        assertEquals(1, changes.size());
        assertEquals("1>0-", changes.get(0));
    }
}
