// Stand-in for PiracyChecker's enums (com.github.javiersantos:piracychecker, not served).
package com.github.javiersantos.piracychecker.enums

enum class PiracyCheckerError { NOT_LICENSED }

class PirateApp(val name: String, val packageName: String)
