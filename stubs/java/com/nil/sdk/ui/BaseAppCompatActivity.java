/*
 * Stand-in for the maker's base activity: a plain AppCompatActivity.
 */
package com.nil.sdk.ui;

import androidx.appcompat.app.AppCompatActivity;

public class BaseAppCompatActivity extends AppCompatActivity {
}
