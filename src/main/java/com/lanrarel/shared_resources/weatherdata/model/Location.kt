package com.lanrarel.shared_resources.weatherdata.model

/** The place a stored weather is for, kept as JSON in weatherdata.locationblob. */
class Location
