/*
 * Holds one notification button (id, action and label) and converts it to and from a flat JSON
 * string. getObject returns null when the string is empty, is not valid JSON or has no id. An
 * action or label that is empty is still kept. getFlat writes the fields back out, so a button
 * read by getObject can be turned back into JSON.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PIOInteractiveNotificationButton {

    private String id;
    private String action;
    private String label;

    public static PIOInteractiveNotificationButton getObject(String flat) {
        PIOLogger.v("PIONB gO flatString: " + flat);
        if(TextUtils.isEmpty(flat)){
            PIOLogger.v("PIOINB gO flatString null");
            return null;
        }
        PIOInteractiveNotificationButton button = new PIOInteractiveNotificationButton();
        try {
            JSONObject json = new JSONObject(flat);
            // The id is the only required field: without it the whole button is rejected, while a
            // missing action or label only logs.
            String id = PIOCommonUtils.optString(json, "id");
            if(TextUtils.isEmpty(id)){
                PIOLogger.v("PIOINB gO id is empty");
                return null;
            }
            button.setId(id);
            String action = PIOCommonUtils.optString(json, "action");
            if(TextUtils.isEmpty(action)){
                PIOLogger.v("PIOINB gO action is empty");
            }
            button.setAction(action);
            String label = PIOCommonUtils.optString(json, "label");
            if(TextUtils.isEmpty(label)){
                PIOLogger.v("PIOINB gO label is empty");
            }
            button.setLabel(label);
        } catch (JSONException e) {
            PIOLogger.v("PIOINB gO "+e.getMessage());
            return null;
        }
        return button;
    }

    /**
     * @return action
     */
    public String getAction() {
        return action;
    }

    /**
     * @return flat button json
     */
    public String getFlat() {
        JSONObject json = new JSONObject();
        // Without an id no JSON is produced and null is returned, which matches the id that
        // getObject requires.
        if (!TextUtils.isEmpty(id)) {
            try {
                json.put("id", id);
                // org.json drops a key whose value is null, so a null action leaves out the action
                // key. An empty label is left out by the check below. Example: id "b1", action
                // "open" and label "" give {"id":"b1","action":"open"}.
                json.put("action", action);
                if (!TextUtils.isEmpty(label)) {
                    json.put("label", label);
                }
            } catch (JSONException e) {
                PIOLogger.e(e.getMessage());
                return null;
            }
            PIOLogger.v("PIOINB gF flatString: " + json);
            return json.toString();
        }
        return null;
    }

    /**
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param action value of action
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * @param id value of id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param label value of label
     */
    public void setLabel(String label) {
        this.label = label;
    }

}
