package com.welrorio.mall.base;

import android.support.v4.app.Fragment;

/**
 * @desc: 所有Fragment的基类
 */
public class BaseFragment extends Fragment {
}
