package com.example.administrator.onlineedapplication.Base;

/**
 * Base of the main tabs (home, study, my).
 */
public class BaseFragment1 extends BaseFragment {
}
