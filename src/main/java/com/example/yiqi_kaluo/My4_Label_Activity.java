/*
 * Declares an activity with no members of its own, so all of its behaviour comes from Activity.
 */
package com.example.yiqi_kaluo;

import android.app.Activity;

public class My4_Label_Activity extends Activity{
}
