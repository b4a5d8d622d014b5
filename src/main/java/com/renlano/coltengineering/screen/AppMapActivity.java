/*
 * Activity with no members of its own; all of its behaviour comes from BaseActivity.
 */
package com.renlano.coltengineering.screen;

public class AppMapActivity extends BaseActivity {
}
