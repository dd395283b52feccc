package com.example.administrator.onlineedapplication.Base;

/**
 * Base of the two login screens, which colour their own status and navigation bars.
 */
public class BaseActivity1 extends BaseActivity {
}
