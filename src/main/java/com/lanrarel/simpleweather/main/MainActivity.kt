package com.lanrarel.simpleweather.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanrarel.simpleweather.databinding.ActivityMainBinding

/** The app's single activity: a navigation host whose graph starts at the splash screen. */
class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
