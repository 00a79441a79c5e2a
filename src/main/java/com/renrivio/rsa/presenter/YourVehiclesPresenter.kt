/*
 * Tracks the vehicle the user picked, decides which of two buttons to enable for a service option
 * from the member's subscriptions, and opens vehicle details with a subscription number.
 * selectedVehicle carries the choice from onVehicleSelected to onAddVehicle, which does nothing
 * until a non-null vehicle has been selected.
 */
package com.renrivio.rsa.presenter

import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.rsa.contract.YourVehiclesContract
import io.reactivex.rxjava3.disposables.CompositeDisposable

class YourVehiclesPresenter(
    private val memberRepo: MemberDataSource
) : YourVehiclesContract.Presenter {

    private var view: YourVehiclesContract.View? = null
    private val disposables = CompositeDisposable()
    /**
     * May be set back to null by onVehicleSelected, after which onAddVehicle shows nothing.
     */
    private var selectedVehicle: Vehicle? = null

    override fun onVehicleSelected(vehicle: Vehicle?) {
        selectedVehicle = vehicle
        // The view is only told when the vehicle is non-null.
        if (vehicle != null) {
            view?.showEmptyVehicles()
        }
    }

    override fun onServiceOptionChosen(option: ServiceType.Option) {
        // ORDER_BATTERY enables both buttons whatever subscriptions the member has.
        if (option == ServiceType.Option.ORDER_BATTERY) {
            view?.setButtonsEnabled(true, true)
            return
        }

        val subscriptions = memberRepo.getMember()?.subscriptions
        // Example: if any subscription has isFree2go set, the result is (false, true); with none,
        // or with no stored member, it is (true, false).
        if (subscriptions?.firstOrNull { it.isFree2go } != null) {
            view?.setButtonsEnabled(false, true)
        } else {
            view?.setButtonsEnabled(true, false)
        }
    }

    /**
     * If there is no stored member, or the member has no subscriptions, the details are shown with
     * a null number.
     */
    override fun onAddVehicle() {
        // uses the subscription of the selected vehicle, else the member's first subscription
        selectedVehicle?.let { vehicle ->
            view?.showVehicleDetails(
                vehicle,
                memberRepo.getMember()?.let { member ->
                    member.subscriptions.firstOrNull { it.vehicle == selectedVehicle }
                        ?: if (member.subscriptions.isNotEmpty()) member.subscriptions[0] else null
                }?.number
            )
        }
    }

    override fun attachView(view: YourVehiclesContract.View) {
        this.view = view
    }

    override fun release() {
        this.view = null
        disposables.clear()
    }
}
