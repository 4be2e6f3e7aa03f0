/*
 * Handles clicks on the format settings screen, with the option fixed per listener at
 * construction: option 0 closes the screen, options 1 and 2 set selectedFormat to 0 and 1, and any
 * other option sets it to 2.
 */
package app.listeners;

import android.view.View;

import lantevik.welmetro.activity.setting.SettingFormatActivity;

public final  class FormatOptionClickListener
  implements View.OnClickListener
{
  public final int option;
  public final SettingFormatActivity activity;
  
  public FormatOptionClickListener(SettingFormatActivity activity, int option)
  {
	this.option = option;
	this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    SettingFormatActivity activity = this.activity;
    switch (option)
    {
    case 0: 
    {
      int flag = SettingFormatActivity.initFlag;
      activity.finish();
      return;
    }
    case 1: 
      activity.selectedFormat = 0;
      return;
    case 2: 
      activity.selectedFormat = 1;
      return;
    default: 
      activity.selectedFormat = 2;
      return;
    }
  }
}
