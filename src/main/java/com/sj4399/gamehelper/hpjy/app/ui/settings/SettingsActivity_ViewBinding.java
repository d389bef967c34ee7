/*
 * Connects SettingsActivity's bound fields and its click handler to views found under a source
 * view; the one-argument constructor uses the window's decor view as that source. Each required
 * view is looked up by id and cast to the field's type. The four menu rows send their clicks to
 * target.onClick through DebouncingOnClickListener. unbind can succeed only once: it clears the
 * target's fields and removes the listeners from the kept row views.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.hpjy.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View viewSettingsFeedback;

  private View viewSettingsAboutus;

  private View viewSettingsClearCache;

  private View viewSettingsCurrentVersion;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from the layout, and the description strings name
   * the field and method in that error.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mmiv_settings_feedback, "field 'mmivSettingsFeedback' and method 'onClick'");
    target.mmivSettingsFeedback = Utils.castView(view, R.id.mmiv_settings_feedback, "field 'mmivSettingsFeedback'", MyMenuItemView.class);
    // The view is kept here so unbind can still remove its listener after the target's field has
    // been set to null.
    viewSettingsFeedback = view;
    // DebouncingOnClickListener ignores a click that comes right after another, even one on a
    // different row, before the main thread moves on. All four rows share target.onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mmiv_settings_aboutus, "field 'mmivSettingsAboutus' and method 'onClick'");
    target.mmivSettingsAboutus = Utils.castView(view, R.id.mmiv_settings_aboutus, "field 'mmivSettingsAboutus'", MyMenuItemView.class);
    viewSettingsAboutus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mmiv_settings_clear_cache, "field 'mmivSettingsClearCache' and method 'onClick'");
    target.mmivSettingsClearCache = Utils.castView(view, R.id.mmiv_settings_clear_cache, "field 'mmivSettingsClearCache'", MyMenuItemView.class);
    viewSettingsClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mmiv_settings_current_version, "field 'mmivSettingsCurrentVersion' and method 'onClick'");
    target.mmivSettingsCurrentVersion = Utils.castView(view, R.id.mmiv_settings_current_version, "field 'mmivSettingsCurrentVersion'", MyMenuItemView.class);
    viewSettingsCurrentVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views have no click binding, so only their fields are assigned.
    target.textSettingsLogin = Utils.findRequiredViewAsType(source, R.id.text_settings_login, "field 'textSettingsLogin'", TextView.class);
    target.rLayoutSettingMessage = Utils.findRequiredViewAsType(source, R.id.rlayout_setting_message, "field 'rLayoutSettingMessage'", RelativeLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_message_content, "field 'textContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mmivSettingsFeedback = null;
    target.mmivSettingsAboutus = null;
    target.mmivSettingsClearCache = null;
    target.mmivSettingsCurrentVersion = null;
    target.textSettingsLogin = null;
    target.rLayoutSettingMessage = null;
    target.switchButton = null;
    target.textContent = null;

    // Listeners are removed through the kept view references, since the target's fields were
    // cleared just above.
    viewSettingsFeedback.setOnClickListener(null);
    viewSettingsFeedback = null;
    viewSettingsAboutus.setOnClickListener(null);
    viewSettingsAboutus = null;
    viewSettingsClearCache.setOnClickListener(null);
    viewSettingsClearCache = null;
    viewSettingsCurrentVersion.setOnClickListener(null);
    viewSettingsCurrentVersion = null;
  }
}
