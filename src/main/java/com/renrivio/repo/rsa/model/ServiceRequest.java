/*
 * Mutable request describing a service call, filled through setters, with each field mapped to the
 * JSON key in its @SerializedName annotation. Only the option is fixed, and it is set through the
 * constructor; every other field starts null and stays null until its setter runs.
 * RsaDataSource.addJob takes this object when it creates a job.
 */
package com.renrivio.repo.rsa.model;

import com.google.gson.annotations.SerializedName;
import com.renrivio.repo.member.model.Vehicle;

public final class ServiceRequest {

    @SerializedName("address")
    private Address address;

    @SerializedName("addressComment")
    private String addressComment;

    @SerializedName("contactName")
    private String contactName;

    @SerializedName("contactPhone")
    private String contactPhone;

    @SerializedName("memberNumber")
    private String memberNumber;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("provider")
    private Provider provider;

    /**
     * The option is final and has no setter, so a request stays tied to the option it was built
     * with, and a different option needs a new ServiceRequest.
     */
    @SerializedName("option")
    private final ServiceType.Option option;

    @SerializedName("serviceType")
    private ServiceType serviceType;

    /**
     * The subscription number is held here as a String, while the CAD AddJobRequest carries its
     * subscription as a Long.
     */
    @SerializedName("subscriptionNumber")
    private String subscriptionNumber;

    @SerializedName("vehicle")
    private Vehicle vehicle;

    /**
     * This is the only constructor, so every instance gets an option, but a null option is not
     * rejected and is stored as given.
     */
    public ServiceRequest(ServiceType.Option option) {
        this.option = option;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddressComment() {
        return addressComment;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public String getPostcode() {
        return postcode;
    }

    public Provider getProvider() {
        return provider;
    }

    public ServiceType.Option getOption() {
        return option;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public String getSubscriptionNumber() {
        return subscriptionNumber;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * The setters store the reference they are given without copying it, so later changes to a
     * passed Address, Provider, ServiceType or Vehicle show up in this request.
     */
    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAddressComment(String addressComment) {
        this.addressComment = addressComment;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setSubscriptionNumber(String subscriptionNumber) {
        this.subscriptionNumber = subscriptionNumber;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }
}
