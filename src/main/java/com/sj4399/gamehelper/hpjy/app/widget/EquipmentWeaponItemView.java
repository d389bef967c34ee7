/*
 * Equipment slot view with an icon, a close button and a name, filled in one of two modes. setData
 * shows the icon and close button and hides the name. setDataOnlyShow shows the icon and name and
 * leaves the close button as it was. Taps on the icon or the close button go to one outside
 * listener, which receives this whole view rather than the tapped child.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.business.EquipmentEntity;

public class EquipmentWeaponItemView extends FrameLayout {

    private SimpleDraweeView iconView;
    private ImageView closeView;
    private TextView nameView;

    /**
     * internalClickListener reads this at click time, so replacing it takes effect on the next
     * tap.
     */
    View.OnClickListener clickListener = null;

    private EquipmentEntity data = null;

    private OnClickListener internalClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(EquipmentWeaponItemView.this);
            }
        }
    };

    public EquipmentWeaponItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EquipmentWeaponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.wzry_view_equipment_item, this);
        iconView = (SimpleDraweeView) findViewById(R.id.sdv_view_equipment_icon);
        closeView = (ImageView) findViewById(R.id.img_view_equipment_close);
        nameView = (TextView) findViewById(R.id.text_view_equipment_name);
    }

    public void setData(EquipmentEntity data) {
        this.data = data;
        // Null empties the slot: the image is loaded with null, then clearData hides the close
        // button and loads an empty url.
        if (null == data) {
            setImageUrl(null);
            clearData();
        } else {
            setImageUrl(data.icon);
            showCloseButton();
        }
        // In this mode the name is always hidden, whatever the data holds.
        nameView.setVisibility(GONE);
    }

    /**
     * Display-only mode leaves the close button alone. With null the name text is cleared, so no
     * previous name stays visible.
     */
    public void setDataOnlyShow(EquipmentEntity data) {
        this.data = data;
        if (null == data) {
            setImageUrl(null);
            nameView.setText("");
        } else {
            nameView.setText(data.name);
            setImageUrl(data.icon);
        }
        nameView.setVisibility(VISIBLE);
    }


    private void setImageUrl(String url) {
        ImageLoader.load(iconView, url);
    }

    public void showCloseButton() {
        closeView.setVisibility(VISIBLE);
    }

    /**
     * clearData keeps the slot's layout space because it uses INVISIBLE, not GONE, for the close
     * button.
     */
    public void clearData() {
        data = null;
        closeView.setVisibility(INVISIBLE);
        setImageUrl("");
    }

    /**
     * The listener is attached to the icon and the close button rather than to the frame, so taps
     * elsewhere in the view do not fire it.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
        iconView.setOnClickListener(internalClickListener);
        closeView.setOnClickListener(internalClickListener);
    }
}
