/*
 * Subscription screen. It inflates SubBinding and registers itself with PurchasesListener while
 * its view exists. It fills the disclaimer with the subscription price and a readable billing
 * period taken from BillingController.skuDetails, and wires the close and try-premium buttons.
 * isFirstLaunch lives in the companion object, so it is shared by every instance.
 */
package net.qualenix.realneed.ui.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import billing.BillingController
import purchases.PurchasesListener
import ru.craftica.roblox.games.R
import viewbinding.SubBinding

class SubFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below rely on being called
     * inside that window.
     */
    var binding: SubBinding? = null

    companion object {
        @JvmField
        var isFirstLaunch: Boolean = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = SubBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Drops the static reference so PurchasesListener does not hold this fragment after its
        // view is gone.
        PurchasesListener.subFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        PurchasesListener.subFragment = this
        // When skuDetails is null, both price and period format as empty strings.
        binding!!.textViewDisclaimer.text = getString(R.string.disclaimer_text).format(
            BillingController.skuDetails?.price ?: "",
            (BillingController.skuDetails?.subscriptionPeriod ?: "")
                .let {
                    run {
                        val context = requireContext()
                        when {
                            it.isEmpty() -> ""
                            else -> {
                                // Period looks like "P<amount><unit>"
                                val type: Char = it.last()
                                // For example, "P3M" gives type 'M' and amount 3 from the
                                // characters between the first and the last.
                                val amount = it.substring(1, it.length - 1).toInt()
                                // An unknown unit letter yields an empty unit word.
                                when (type) {
                                    'D' -> context.resources.getQuantityString(R.plurals.day, amount)
                                    'W' -> context.resources.getQuantityString(R.plurals.week, amount)
                                    'M' -> context.resources.getQuantityString(R.plurals.month, amount)
                                    'Y' -> context.resources.getQuantityString(R.plurals.year, amount)
                                    else -> ""
                                }.let { str ->
                                    when {
                                        // "P3M" becomes "3 " plus the month plural for 3; "P1M"
                                        // shows the unit word alone.
                                        amount > 1 -> "$amount $str"
                                        else -> str
                                    }
                                }
                            }
                        }
                    }
                }
        )

        // Closing behaves as a back press on the host activity.
        binding!!.imageViewSubCancel.setOnClickListener {
            @Suppress("Deprecation")
            (requireActivity()).onBackPressed()
        }

        binding!!.buttonTryPremium.setOnClickListener {
            navigateToMain()
        }
    }

    fun navigateToMain() {
        // This screen is popped first in every case.
        NavHostFragment.findNavController(this).popBackStack()
        // Only the first call also opens mainFragment; later calls just pop back to the previous
        // screen.
        if (isFirstLaunch) {
            isFirstLaunch = false
            NavHostFragment.findNavController(this).navigate(
                R.id.mainFragment
            )
        }
    }

}
