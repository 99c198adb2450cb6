package com.melterio.yugu.goretail.utils.calculate

// Passes each open id through unchanged when joining them
private val newOpenIdTransform: (String) -> CharSequence = { it }
