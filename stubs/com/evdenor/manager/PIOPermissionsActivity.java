// Stand-in for com.evdenor.manager.PIOPermissionsActivity of the EvdeNor push SDK (the tree holds
// only part of the SDK): asks for the permissions named in its "permissions" extra and closes
// once answered.
package com.evdenor.manager;

import android.app.Activity;
import android.os.Bundle;

public class PIOPermissionsActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
