/*
 * Slides a BottomNavigationView out on scroll using Material's behaviour; the Context/AttributeSet
 * constructor lets layouts declare it.
 */
package com.ixrito.app.ui.feature.home

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomBehaviour(context: Context?, attrs: AttributeSet?) : HideBottomViewOnScrollBehavior<BottomNavigationView>(context, attrs)
