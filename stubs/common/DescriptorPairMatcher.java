// Stands in for kotlin-reflect's lambda that treats one pair of callables as equivalent when comparing overrides; it also reaches kotlin-reflect's areTypeParametersEquivalent, which its stripped metadata hides from Kotlin.
package common;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides;

public final class DescriptorPairMatcher implements Function2<DeclarationDescriptor, DeclarationDescriptor, Boolean> {
    private final CallableDescriptor a;
    private final CallableDescriptor b;

    public DescriptorPairMatcher(int kind, CallableDescriptor a, CallableDescriptor b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Boolean invoke(DeclarationDescriptor x, DeclarationDescriptor y) {
        return x == a && y == b;
    }

    public static boolean areTypeParametersEquivalent(TypeParameterDescriptor x, TypeParameterDescriptor y, boolean allowCopies, DescriptorPairMatcher matcher) {
        return DescriptorEquivalenceForOverrides.INSTANCE.areTypeParametersEquivalent(x, y, allowCopies, matcher);
    }
}
