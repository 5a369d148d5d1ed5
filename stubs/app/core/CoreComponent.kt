// Stands in for a Glide factory interface the code implements (R8 merged it here); nothing calls it through this type.
package app.core

interface CoreComponent
