package models

/** A model the app writes as JSON, as it sends it to a watch. */
interface JsonModel
