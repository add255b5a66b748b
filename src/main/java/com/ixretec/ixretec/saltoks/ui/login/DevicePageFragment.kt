/*
 * Shows one walkthrough slide. newInstance packs a slide's image, title and subtitle values into
 * the fragment's arguments, and onCreateView reads them back as resource IDs and binds them into
 * the inflated layout. The fragment must be built through newInstance, because requireArguments
 * throws when no arguments were set.
 */
package com.ixretec.ixretec.saltoks.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixretec.ixretec.R
import databinding.DevicePageBinding

class DevicePageFragment : Fragment() {
    private lateinit var binding: DevicePageBinding

    companion object {
        fun newInstance(settingDevice: SaltoWalkthroughSlide): DevicePageFragment {
            val fragment = DevicePageFragment()
            // The values go into the arguments bundle rather than fields, so they survive when the
            // system recreates the fragment.
            fragment.arguments = bundleOf(
                "image" to settingDevice.image,
                "title" to settingDevice.title,
                "subtitle" to settingDevice.subtitle,
            )
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DevicePageBinding.inflate(inflater, container, false)
        val requireArguments = requireArguments()
        // Each value is read under the same key newInstance wrote, and getInt yields 0 for a
        // missing key.
        val image = requireArguments.getInt("image")
        val title = requireArguments.getInt("title")
        val subtitle = requireArguments.getInt("subtitle")
        binding.imageView.setImageResource(image)
        // The resolved title is set first so it can be compared as text against the unformatted
        // device row title, and only a match is replaced below.
        binding.titleView.text = resources.getString(title)
        // The device row title is a format string that takes the phone name.
        if (binding.titleView.text == getString(R.string.saltoks_select_device_row_title)) {
            binding.titleView.text = resources.getString(
                R.string.saltoks_select_device_row_title,
                resources.getString(R.string.saltoks_phone_name)
            )
        }
        binding.subtitleView.text = resources.getString(subtitle)
        return binding.root
    }
}
