/*
 * Groups notification buttons under a category name and converts the group to and from JSON under
 * the keys orcl_category and orcl_btns. getObject needs a non-empty category and a non-empty
 * button array, and it builds each button through the button's own getObject. toJsonString
 * reverses this by nesting each button's getFlat output. The buttons are kept in a copy-on-write
 * list, so a loop over them works on a snapshot even while other buttons are being added.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PIOInteractiveNotificationCategory {

    private String category;
    /**
     * Each add copies the backing array, so a loop over the list sees the contents as they were
     * when the loop began.
     */
    private List<PIOInteractiveNotificationButton> notificationButtons = new CopyOnWriteArrayList<>();

    public static PIOInteractiveNotificationCategory getObject(String flat) {
        PIOLogger.v("PIONC gO flatString: " + flat);

        if (TextUtils.isEmpty(flat)) {
            PIOLogger.v("PIOINC gO flatString null");
            return null;
        }

        PIOInteractiveNotificationCategory category = new PIOInteractiveNotificationCategory();
        try {
            JSONObject json = new JSONObject(flat);
            String tempCategory = PIOCommonUtils.optString(json, "orcl_category");
            if (TextUtils.isEmpty(tempCategory)) {
                PIOLogger.v("PIOINC gO category is empty");
                return null;
            }

            category.setCategory(tempCategory);

            // A missing or empty orcl_btns array rejects the whole category.
            JSONArray buttonsArray = json.optJSONArray("orcl_btns");
            if (buttonsArray != null && buttonsArray.length() > 0) {
                for (int buttonIndex = 0; buttonIndex < buttonsArray.length(); buttonIndex++) {
                    JSONObject obj = buttonsArray.optJSONObject(buttonIndex);
                    // Entries that are not JSON objects are skipped, but an object that fails
                    // button parsing discards the whole category. Example: [{"id":"a"}, 5,
                    // {"label":"x"}] adds button a, skips 5, then returns null because the third
                    // entry has no id.
                    if (obj != null) {
                        PIOInteractiveNotificationButton button = PIOInteractiveNotificationButton.getObject(obj.toString());
                        if (button != null) {
                            category.addInteractiveNotificationButton(button);
                        } else {
                            PIOLogger.v("PIOINC gO button is null at " + buttonIndex);
                            return null;
                        }
                    }
                }
            } else {
                PIOLogger.v("PIOINC gO buttons array is empty");
                return null;
            }
        } catch (JSONException e) {
            PIOLogger.v("PIOINC gO "+e.getMessage());
            return null;
        }

        return category;
    }

    /**
     * @param button object
     */
    public void addInteractiveNotificationButton(PIOInteractiveNotificationButton button) {
        // Null buttons are ignored, so the list never holds null.
        if (button != null) {
            notificationButtons.add(button);
        }
    }

    /**
     * @return category string
     */
    public String getCategory() {
        return category;
    }

    /**
     * @return list of button objects
     */
    public List<PIOInteractiveNotificationButton> getInteractiveNotificationButtons() {
        // Returns the live list itself, so any change the caller makes also changes this category.
        return notificationButtons;
    }

    /**
     * @param category string
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        // Output is produced only for a non-empty category with at least one button. Otherwise the
        // method returns null.
        if (!TextUtils.isEmpty(category) && notificationButtons != null && !notificationButtons.isEmpty()) {
            try {
                json.put("orcl_category", category);

                JSONArray buttonsArray = new JSONArray();
                for (PIOInteractiveNotificationButton button : notificationButtons) {
                    // Each button's flat string is parsed back into an object, so the array nests
                    // objects rather than quoted strings.
                    buttonsArray.put(new JSONObject(button.getFlat()));
                }

                json.put("orcl_btns", buttonsArray);

            } catch (JSONException e) {
                PIOLogger.e(e.getMessage());
                return null;
            }
            PIOLogger.v("PIOINC gF flatString: " + json);
            return json.toString();
        }
        return null;
    }
}
