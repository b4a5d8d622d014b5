/*
 * Empty activity with only BaseActivity's inherited behaviour.
 */
package com.renlano.coltengineering.screen;

public class PlannedWorkDetailsActivity extends BaseActivity {
}
