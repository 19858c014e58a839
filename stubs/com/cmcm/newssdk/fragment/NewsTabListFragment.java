package com.cmcm.newssdk.fragment;

import androidx.fragment.app.Fragment;

/** Stand-in for the Cheetah Mobile (cmcm) news SDK, which no registry serves: the news tab, empty. */
public class NewsTabListFragment extends Fragment {
}
