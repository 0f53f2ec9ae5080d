package com.zalrozo.wanney.library.fragment;

import androidx.fragment.app.Fragment;

/**
 * Library base of the app's fragments (ZBaseFragment builds on it).
 */
public class BaseFragment extends Fragment {
}
