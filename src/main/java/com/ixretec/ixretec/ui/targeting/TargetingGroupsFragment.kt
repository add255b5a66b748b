package com.ixretec.ixretec.ui.targeting

import androidx.fragment.app.Fragment

/** Only the DI component names this fragment (it injects nothing into it); no screen shows it yet. */
abstract class TargetingGroupsFragment : Fragment()
