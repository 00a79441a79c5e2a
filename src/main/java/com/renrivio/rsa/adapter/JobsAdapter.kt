/*
 * Feeds a list of jobs to a spinner-style widget, with a short closed view and a detailed
 * drop-down row. The caller fills mJobs directly and must notify the adapter itself. Both view
 * methods reuse rows by keeping the binding in the root view's tag.
 */
package com.renrivio.rsa.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.renrivio.databinding.ListItemActiveJobDropdownBinding
import com.renrivio.databinding.ListItemActiveJobNormalBinding
import com.renrivio.repo.rsa.model.Job

class JobsAdapter(
    private val mContext: Context,
) : BaseAdapter() {

    /**
     * Public and mutable; getCount, getItem and both view methods read it live.
     */
    val mJobs = ArrayList<Job>()

    override fun getCount(): Int {
        return mJobs.size
    }

    override fun getItem(position: Int): Job {
        return mJobs[position]
    }

    /**
     * The row id is just the position, so it changes when jobs are reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: ListItemActiveJobNormalBinding = if (convertView == null) {
            val inflater = LayoutInflater.from(mContext)
            ListItemActiveJobNormalBinding.inflate(inflater, parent, false).also {
                it.root.tag = it
            }
        } else {
            // The cast works only because each method tags rows with its own binding type.
            convertView.tag as ListItemActiveJobNormalBinding
        }

        val job = getItem(position)
        // The closed view shows only the service type name; the address and vehicle appear only in
        // the drop-down.
        binding.detail.text = job.serviceType.name

        return binding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: ListItemActiveJobDropdownBinding = if (convertView == null) {
            val inflater = LayoutInflater.from(mContext)
            ListItemActiveJobDropdownBinding.inflate(inflater, parent, false).also {
                it.root.tag = it
            }
        } else {
            convertView.tag as ListItemActiveJobDropdownBinding
        }

        val job = getItem(position)
        binding.jobTitle.text = job.serviceType.name
        binding.jobDetail.text = job.address.formattedAddress
        binding.jobStatus.text = job.vehicle.displayName

        return binding.root
    }
}
