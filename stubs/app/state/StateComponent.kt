// Stands in for a Glide pool interface the code implements (R8 merged it here); nothing calls it through this type.
package app.state

interface StateComponent
