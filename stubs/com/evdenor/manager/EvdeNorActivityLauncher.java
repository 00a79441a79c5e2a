// Stand-in for com.evdenor.manager.EvdeNorActivityLauncher of the EvdeNor push SDK (the tree holds
// only part of the SDK): opened by a tapped push message, it starts the app's launcher activity
// with the message's extras, marked as opened from a push message, and closes.
package com.evdenor.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EvdeNorActivityLauncher extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            if (getIntent().getExtras() != null) {
                launch.putExtras(getIntent().getExtras());
            }
            launch.putExtra("evdeNorLaunchSource", "pushNotification");
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launch);
        }
        finish();
    }
}
