// Stand-in for com.evdenor.manager.PIOInternalResponse of the EvdeNor push SDK (the tree holds only
// part of the SDK): one HTTP response, with the extra value its request carried.
package com.evdenor.manager;

class PIOInternalResponse {
    private int responseCode;
    private String response;
    private String contentType;
    private String extra;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
