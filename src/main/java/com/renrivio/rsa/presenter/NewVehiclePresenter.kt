/*
 * Collects vehicle form choices from view callbacks and builds a Vehicle only once every field is
 * set. Each selection handler stores its value and echoes it back to the view. A change of make
 * clears the model, year and colour chosen for the previous make. getNewVehicle returns null until
 * the registration number is non-blank and all five choices are non-null.
 */
package com.renrivio.rsa.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.rsa.contract.NewVehicleContract
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NewVehiclePresenter : NewVehicleContract.Presenter {
    private var view: NewVehicleContract.View? = null
    private var regoNumber: String? = null
    private var regoState: Vehicle.RegoState? = null
    private var make: Vehicle.Make? = null
    private var model: Vehicle.Model? = null
    private var year: Vehicle.Year? = null
    private var colour: Vehicle.Colour? = null

    private val disposables = CompositeDisposable()

    override fun attachView(view: NewVehicleContract.View) {
        this.view = view
    }

    override fun release() {
        view = null
        disposables.dispose()
    }

    override fun onLoadMakes() {
        view?.showMake(make)
    }

    override fun onRegoRetrieve(regoNum: CharSequence) {
        regoNumber = regoNum.toString()
    }

    override fun onRegoLookup() {
        view?.showColourOptions(colour)
    }

    override fun onRegoStateSelected(regoState: Vehicle.RegoState?) {
        this.regoState = regoState
        view?.showRegoStateOptions(this.regoState)
    }

    override fun onModelSelected(model: Vehicle.Model?) {
        this.model = model
        view?.showModel(this.model)
    }

    override fun onYearSelected(year: Vehicle.Year?) {
        this.year = year
        view?.showYear(this.year)
    }

    override fun onColourSelected(colour: Vehicle.Colour?) {
        this.colour = colour
        view?.showColour(colour)
    }

    override fun onSaveVehicle() {

        // The view is called only once a make has been chosen; with no make this does nothing.
        make?.let {
            view?.showModelsForMake(model, it)
        }
    }

    override fun onFormReset() {
        make?.let {
            view?.showYearAndMake(year, it)
        }
    }

    override fun getNewVehicle(): Vehicle? {
        // A blank number such as "  " counts as missing, so the method returns null even when all
        // five choices are set.
        if (regoNumber.isNullOrBlank() ||
            regoState == null || make == null || model == null || year == null || colour == null) {
            return null
        }

        val vehicle = Vehicle(regoNumber)
        // The null checks above guarantee these values as long as no other thread changes the
        // fields in between.
        vehicle.regoState = regoState!!.code
        vehicle.make = make!!.code
        vehicle.model = model!!.code
        vehicle.year = year!!.code
        vehicle.color = colour!!.code

        return vehicle
    }

    override fun onInfoRequested() {
        view?.showRegoState(this.regoState)
    }

    override fun onMakeSelected(make: Vehicle.Make?) {
        // The comparison uses equals, so picking the same make again keeps the later choices.
        // Picking a different make, or clearing it to null, resets model, year and colour and
        // tells the view to clear the form.
        if (this.make != make) {
            model = null
            year = null
            colour = null
            view?.showSaveSuccess()
            view?.clearForm()
        }

        this.make = make
        view?.showMakeOptions(make)
    }
}
