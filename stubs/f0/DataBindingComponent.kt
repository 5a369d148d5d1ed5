// Stands in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served).
package f0

interface DataBindingComponent
